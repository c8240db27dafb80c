// Stand-in for the Baidu speech sample's log helper (speechutil): writes to Android's log.
package speechutil;

import android.util.Log;

public class Logger {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
