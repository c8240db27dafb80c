// Stand-in for the huawei health industry SDK's log util: writes to Android's log.
package com.huawei.health.industry.service.logmodel.logutil;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void error(String tag, String... messages) {
        Log.e(tag, String.join("", messages));
    }
}
