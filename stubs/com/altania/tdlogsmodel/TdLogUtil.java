// Stand-in for the altania SDK's TdLogUtil: tagged logging on android.util.Log.
package com.altania.tdlogsmodel;

import android.content.Context;
import android.util.Log;

public final class TdLogUtil {
    private static boolean enabled = true;
    private static int minLevel = Log.VERBOSE;
    private static String prefix = "";

    private TdLogUtil() {
    }

    public static void init(Context context, String tagPrefix) {
        prefix = tagPrefix == null ? "" : tagPrefix + "-";
    }

    /** Turns the SDK's logging on or off and sets the lowest android.util.Log priority written. */
    public static void changeLogLevel(String tag, boolean enable, int level) {
        enabled = enable;
        minLevel = level;
    }

    public static void d(String tag, Object... msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, Object... msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, Object... msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, Object... msg) {
        log(Log.ERROR, tag, msg);
    }

    /** module and type are the SDK's own log categories; they go in front of the message. */
    public static void debug(String module, int type, String tag, Object... msg) {
        log(Log.DEBUG, tag, withCategory(module, type, msg));
    }

    public static void info(String module, int type, String tag, Object... msg) {
        log(Log.INFO, tag, withCategory(module, type, msg));
    }

    public static void warning(String module, int type, String tag, Object... msg) {
        log(Log.WARN, tag, withCategory(module, type, msg));
    }

    public static void error(String module, int type, String tag, Object... msg) {
        log(Log.ERROR, tag, withCategory(module, type, msg));
    }

    /** An SDK error with its error code. */
    public static void error(String code, String module, int type, String tag, Object... msg) {
        Object[] all = withCategory(module, type, msg);
        all[0] = all[0] + code + " ";
        log(Log.ERROR, tag, all);
    }

    private static Object[] withCategory(String module, int type, Object[] msg) {
        Object[] all = new Object[msg.length + 1];
        all[0] = "[" + module + ":" + type + "] ";
        System.arraycopy(msg, 0, all, 1, msg.length);
        return all;
    }

    private static void log(int priority, String tag, Object[] msg) {
        if (!enabled || priority < minLevel) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object part : msg) {
            text.append(part);
        }
        Log.println(priority, prefix + tag, text.toString());
    }
}
