// Stand-in for the evmero band SDK: its protocol log, written to logcat under the caller's tag.
package com.evmero.protocol.util;

import android.util.Log;

public final class LogUtil2 {
    private LogUtil2() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** A line under the SDK's own tag. */
    public static void log(String msg) {
        Log.i("LogUtil2", msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logData(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
