// Stand-in for the evmero band SDK: its key/value store, kept in the app's SharedPreferences.
package com.evmero.protocol.shareprence;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtil {
    private static final String NAME = "evmero_protocol_sp";

    private SpUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
