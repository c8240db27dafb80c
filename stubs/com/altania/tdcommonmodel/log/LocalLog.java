// Stand-in for the altania wear SDK: LocalLog, the SDK's local log, written to the Android log.
package com.altania.tdcommonmodel.log;

import android.util.Log;

public class LocalLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
