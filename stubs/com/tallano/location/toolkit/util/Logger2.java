// Stand-in for the tallano location SDK (not served): the SDK's log (to logcat, debug level).
package com.tallano.location.toolkit.util;

import android.util.Log;

public final class Logger2 {
    private Logger2() {
    }

    public static void e(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
