package com.lm.sdk.utils;

import android.util.Log;

import com.lm.sdk.LmAPI;
import com.lm.sdk.LmAPILite;

/**
 * Output is produced only when isShowLog is set on LmAPI or LmAPILite.
 */
public class Logger {
    /**
     * 打印Log
     * @param TAG
     * @param msg
     */
    public static void show(String TAG, String msg) {
        if(LmAPI.isShowLog||LmAPILite.isShowLog){
            show(TAG, msg, Log.INFO);
        }

    }

    /**
     * Level constants other than the five named ones fall back to INFO.
     */
    public static void show(String TAG, String msg, int type) {
        if(LmAPI.isShowLog||LmAPILite.isShowLog){
            switch (type) {
                case Log.VERBOSE:
                    Log.v(TAG, msg);
                    break;
                case Log.DEBUG:
                    Log.d(TAG, msg);
                    break;
                case Log.INFO:
                    Log.i(TAG, msg);
                    break;
                case Log.WARN:
                    Log.w(TAG, msg);
                    break;
                case Log.ERROR:
                    Log.e(TAG, msg);
                    break;
                default:
                    Log.i(TAG, msg);
                    break;
            }
        }


    }
}
