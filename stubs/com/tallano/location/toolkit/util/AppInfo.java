// Stand-in for the tallano location SDK (not served): the host app's identity and its appkey, read from the manifest's meta-data (no key, no service).
package com.tallano.location.toolkit.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppInfo {
    /** The meta-data name the appkey is declared under in AndroidManifest.xml. */
    public static final String APPKEY_META = "com.tallano.location.appkey";

    private AppInfo() {
    }

    /** The appkey the app declares, or "" when it declares none. */
    public static String checkAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object key = meta == null ? null : meta.get(APPKEY_META);
            return key == null ? "" : key.toString().trim();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
