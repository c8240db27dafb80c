package app.device.util;

import android.util.Log;

public final class LogUtil2 {
    private LogUtil2() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
