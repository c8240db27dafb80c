// Stand-in for the altania wear SDK: number parsing of the watch's hex fields, the request-parameter map, and phone facts.
package com.altania.tdcommonmodel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.altania.tdbtsdk.btcommon.BTCommonUtil;
import com.altania.tdcommonmodel.application.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CommonUtil {
    private static final String TAG = "CommonUtil";

    private CommonUtil() {
    }

    /** A hex field of a TLV as an int; 0 when it is not hex. */
    public static int parseIntByRadix(String hex) {
        return getInt(hex, 0, 16);
    }

    /** Text in the given radix as an int; 0 when it is not a number. */
    public static int parseIntByRadix(String value, int radix) {
        return getInt(value, 0, radix);
    }

    /** A hex field of a TLV as a long; 0 when it is not hex. */
    public static long parseLongByRadix(String hex) {
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException | NullPointerException e) {
            Log.w(TAG, "parseLongByRadix " + hex);
            return 0L;
        }
    }

    /** Text in the given radix whose first digit is the sign bit (two's complement over its length). */
    public static int parseIntByRadixWithSymbol(String value, int radix) {
        int unsigned = getInt(value, 0, radix);
        int bits = (int) Math.round(value.length() * (Math.log(radix) / Math.log(2)));
        if (bits > 0 && bits < 32 && (unsigned & (1 << (bits - 1))) != 0) {
            return unsigned - (1 << bits);
        }
        return unsigned;
    }

    public static int getInt(String value, int defValue, int radix) {
        try {
            return Integer.parseInt(value, radix);
        } catch (NumberFormatException | NullPointerException e) {
            return defValue;
        }
    }

    public static int getInteger(String value, int defValue) {
        return getInt(value, defValue, 10);
    }

    /** A request's JSON text as a map of its top-level fields; empty when it is not JSON. */
    public static Map parseReqInfoMap(String reqInfo) {
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(reqInfo)) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(reqInfo);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            Log.w(TAG, "parseReqInfoMap not json");
        }
        return map;
    }

    public static String getParamString(String key, Map map) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? String.valueOf(value) : "";
    }

    public static Integer getParamInt(String key, Map map, int defValue) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value != null ? getInteger(String.valueOf(value), defValue) : defValue;
    }

    public static Integer getParamInt(String key, Map map) {
        return getParamInt(key, map, 0);
    }

    public static Long getParamLong(String key, Map map, long defValue) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value != null ? Long.parseLong(String.valueOf(value)) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** Whether the text is a Bluetooth address such as 00:11:22:AA:BB:CC. */
    public static boolean stringIsMac(String value) {
        return value != null && value.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    }

    /** The text for logs with its middle hidden. */
    public static String fuzzyData(String value) {
        if (TextUtils.isEmpty(value) || value.length() <= 4) {
            return "****";
        }
        return value.substring(0, 2) + "****" + value.substring(value.length() - 2);
    }

    /** The int as 4 bytes, high byte first. */
    public static byte[] getIntByte(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Bytes read low byte first (a little-endian field) turned high byte first, for bytesToInt. */
    public static byte[] getIntByte(byte[] littleEndian) {
        byte[] bigEndian = new byte[littleEndian.length];
        for (int i = 0; i < littleEndian.length; i++) {
            bigEndian[i] = littleEndian[littleEndian.length - 1 - i];
        }
        return bigEndian;
    }

    /** Up to 4 bytes, high byte first, as an int. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The path made canonical, so "..", "." and doubled separators are gone. */
    public static String filterFilePath(String path) {
        if (path == null) {
            return null;
        }
        try {
            return new File(path).getCanonicalPath();
        } catch (java.io.IOException e) {
            return path;
        }
    }

    /** Deletes the file or folder with all it holds; true when nothing of it is left. */
    public static boolean deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        if (!file.delete()) {
            Log.w(TAG, "deleteFiles failed " + file.getName());
            return false;
        }
        return true;
    }

    /** Whether the app is the SDK's own demo app (com.altania.wear). */
    public static boolean isSdkDemo(String packageName) {
        return "com.altania.wear".equals(packageName);
    }

    public static boolean isOppo() {
        return BTCommonUtil.isOppo();
    }

    public static boolean isVivo() {
        return BTCommonUtil.isVivo();
    }

    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @SuppressLint("HardwareIds")
    public static String getPhoneUdid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The app's version code. */
    public static int getAppVersion(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Whether the SDK's wear app (com.altania.wear) is installed on the phone. */
    public static boolean checkWearAppIsInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.altania.wear", 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    /** The health middleware is the wear app: it serves health data when it is installed. */
    public static boolean isMiddleWearSupportHealth() {
        return checkWearAppIsInstall(BaseApplication.getContext());
    }

    /** The middleware may be used when the wear app is there to grant it. */
    public static boolean isMidWareAuthority() {
        return checkWearAppIsInstall(BaseApplication.getContext());
    }

    /** Whether the phone runs HarmonyOS beside Android (its system version class is present). */
    public static boolean isTdDualSystem() {
        try {
            Class.forName("ohos.system.version.SystemVersion");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** EMUI 10.0: a Huawei or Honor phone on Android 10. */
    public static boolean isEmui100() {
        return isEmui() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    /** Whether the app is a cross-border trade edition; this build's apps are not. */
    public static boolean isTdBorderTrade(String packageName) {
        return false;
    }

    /** JSON text from the watch without a byte-order mark and surrounding blanks. */
    public static String sanitizeJsonString(String json) {
        if (json == null) {
            return null;
        }
        String text = json.trim();
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }
}
