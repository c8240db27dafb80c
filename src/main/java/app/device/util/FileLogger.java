package app.device.util;

import android.util.Log;

/**
 * Device log lines. The flag of write and error is whether the line should also be kept; here
 * every line goes to the log.
 */
public final class FileLogger {
    public static final String TAG = "FileLogger";

    private FileLogger() {
    }

    public static void write(String msg) {
        Log.i(TAG, msg);
    }

    public static void write(String tag, String msg, boolean keep) {
        Log.i(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String tag, String msg, boolean keep) {
        Log.e(tag, msg);
    }
}
