// Stand-in for the huawei health industry SDK's log util: writes to Android's log.
package com.huawei.health.industry.service.logmodel.logutil;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void error(String tag, Object... messages) {
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            text.append(message instanceof byte[] ? java.util.Arrays.toString((byte[]) message) : String.valueOf(message));
        }
        Log.e(tag, text.toString());
    }
}
