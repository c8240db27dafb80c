// Stand-in for the evmero band SDK: its log, written to logcat under the caller's tag.
package com.evmero.protocol.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
