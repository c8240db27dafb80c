// Stand-in for the ring SDK's (com.lm.sdk) PreferencesUtils, on the library's context.
package com.lm.sdk.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import com.lm.sdk.library.LmLibrary;

public class PreferencesUtils {
    private static SharedPreferences prefs() {
        return LmLibrary.getContext().getSharedPreferences("lm_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
