// Stand-in for Aliyun phone-number auth (gatewayauth, not served): logs what an SDK entry point caught instead of letting it reach the app.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public final class ExceptionProcessor {
    private ExceptionProcessor() {
    }

    public static void processException(Throwable t) {
        Log.w("gatewayauth", Log.getStackTraceString(t));
    }
}
