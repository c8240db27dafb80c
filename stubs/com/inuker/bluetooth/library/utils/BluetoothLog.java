// Stand-in for BluetoothKit (com.inuker): its log, written to logcat.
package com.inuker.bluetooth.library.utils;

import android.util.Log;

public final class BluetoothLog {
    private static final String TAG = "BluetoothKit";

    private BluetoothLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
