// Stand-in for the ring SDK's (com.lm.sdk) ToastUtils: shows the toast on the main thread (the SDK
// calls it from its upload threads too).
package com.lm.sdk.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static void show(CharSequence text) {
        if (context != null) new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    public static void show(int resId) {
        if (context != null) new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, resId, Toast.LENGTH_SHORT).show());
    }
}
