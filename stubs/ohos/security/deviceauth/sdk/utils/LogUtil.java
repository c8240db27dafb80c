// Stand-in for the altania wear SDK: LogUtil, with the members the SDK's sources call.
package ohos.security.deviceauth.sdk.utils;

public class LogUtil {

    public static void info(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }
}
