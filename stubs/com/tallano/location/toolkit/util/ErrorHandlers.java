// Stand-in for the tallano location SDK (not served): logs what a service thread throws.
package com.tallano.location.toolkit.util;

import android.util.Log;

public final class ErrorHandlers {
    private ErrorHandlers() {
    }

    public static final Thread.UncaughtExceptionHandler EXCEPTION_HANDLER =
            (thread, error) -> Logger2.e("WzException", thread.getName() + ": " + Log.getStackTraceString(error));
}
