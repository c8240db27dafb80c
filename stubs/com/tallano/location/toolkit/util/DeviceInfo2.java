// Stand-in for the tallano location SDK (not served): device identifiers from Android's own APIs ("" where a permission or the hardware is missing).
package com.tallano.location.toolkit.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class DeviceInfo2 {
    private static final String PREFS = "tallano_device";

    private DeviceInfo2() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The last custom id the app set, else a generated id kept on the device. */
    public static String getDeviceId(Context context) {
        String custom = prefs(context).getString("custom_id", "");
        return TextUtils.isEmpty(custom) ? getOrGenUUIDBySharedPreferences(context) : custom;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static String getImeiNew(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getImei();
            return id == null ? "" : id;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    @SuppressLint("MissingPermission")
    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    public static String getOrGenUUIDByFile(Context context) {
        File file = new File(context.getFilesDir(), "tallano_uuid");
        try {
            if (file.exists()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            }
            String id = UUID.randomUUID().toString();
            Files.write(file.toPath(), id.getBytes(StandardCharsets.UTF_8));
            return id;
        } catch (IOException e) {
            return "";
        }
    }

    public static String getOrGenUUIDBySharedPreferences(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            p.edit().putString("uuid", id).apply();
        }
        return id;
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneNum(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm == null ? null : tm.getLine1Number();
            return n == null ? "" : n;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app's custom id when it gave one, else the device id. */
    public static String checkCustomDeviceId(Context context, String customId) {
        return TextUtils.isEmpty(customId) ? getDeviceId(context) : customId;
    }

    public static void setLastCustomId(Context context, String customId) {
        prefs(context).edit().putString("custom_id", customId).apply();
    }

    public static String getMac(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }
}
