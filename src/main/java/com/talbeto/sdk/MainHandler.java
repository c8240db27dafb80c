/*
 * Lazily creates, on the first get call, one shared Handler bound to the main looper, and returns
 * it.
 */
package com.talbeto.sdk;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    private static Handler sHandler;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static Handler get() {
        if (sHandler == null) {
            sHandler = new MainHandler();
        }
        return sHandler;
    }
}
