/*
 * Static helpers that read app configuration and stored state: the channel value from the manifest
 * meta-data, the current and last connected DeviceInfo parsed with Gson from shared preferences,
 * and a fixed list of package names. The package list depends on whether the app package counts as
 * an SDK demo. The class holds no state, so each call re-reads its source.
 */
package com.altania.wear.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.altania.tdcommonmodel.application.BaseApplication;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.ArrayList;
import java.util.List;

public class GlobalUtils {
    private static final String TAG = "GlobalUtils";

    /**
     * get Channel
     */
    public static String getChannel(Context context) {
        // The empty default is returned only when the package lookup throws NameNotFoundException.
        String channel = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // If the manifest declares no meta-data, metaData is null and this throws
            // NullPointerException, which the catch does not cover; a missing channel key returns
            // null, not the empty default.
            return appInfo.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            TdLogUtil.i(TAG, "getChannel NameNotFoundException: "
                    + e.getMessage());
        }
        return channel;
    }

    /**
     * get Current Device Info
     *
     * @param context context
     * @return DeviceInfo
     */
     @Deprecated
    public static DeviceInfo getCurDeviceInfo(Context context) {
        // Reads the JSON stored under the key "curDeviceInfo" with the same
        // "current_connected_device" argument that getLastDeviceInfo uses.
        String curDeviceInfoJson = SharedPreferenceManager.getKeyFromSharedpreferences(
                "curDeviceInfo", "current_connected_device",
                context);
        DeviceInfo curDeviceInfo = null;

        // A missing or empty entry yields null; malformed JSON makes Gson throw
        // JsonSyntaxException, which is not caught here.
        if (!TextUtils.isEmpty(curDeviceInfoJson)) {
            Gson gson = new Gson();
            curDeviceInfo = gson
                    .fromJson(curDeviceInfoJson, DeviceInfo.class);
        }

        return curDeviceInfo;
    }
    /**
     * get Last Device Info
     *
     * @param context context
     * @return DeviceInfo
     */
    public static DeviceInfo getLastDeviceInfo(Context context) {
        // Same lookup as getCurDeviceInfo but under the key "lastDeviceInfo".
        String lastDeviceInfoJson = SharedPreferenceManager.getKeyFromSharedpreferences(
                "lastDeviceInfo", "current_connected_device",
                context);
        DeviceInfo lastDeviceInfo = null;

        // Returns null when nothing is stored, so callers must handle a null result.
        if (!TextUtils.isEmpty(lastDeviceInfoJson)) {
            Gson gson = new Gson();
            lastDeviceInfo = gson
                    .fromJson(lastDeviceInfoJson, DeviceInfo.class);
        }

        return lastDeviceInfo;
    }


    /**
     * Third party's packagelist
     *
     * @return packagenames
     */
    public static List<String> getThirdPartyPackageName() {
        // The demo check on the app package chooses which of the two lists is built.
        boolean isDemo = CommonUtil.isSdkDemo(BaseApplication.getAppPackage());
        List<String> packages = new ArrayList<String>();
        // The demo list has two entries and the full list has twenty-seven; one package name
        // appears in both.
        if (isDemo) {
            packages.add("lte.trunk.wearauto");
            packages.add("com.wearable.demo");
        } else {
            packages.add("com.cdata.health");
            packages.add("com.boyuecorp.healthcare");
            packages.add("com.cdata.personhealth");
            packages.add("com.tianbo.wisdomPension");
            packages.add("com.qtone.wisdominsports");
            packages.add("com.qtone.wisdominsports_phone");
            packages.add("com.ciyun.dingqiaohealth");
            packages.add("cn.com.supermonkey.supermonkeydart");
            packages.add("lte.trunk.wearauto");
            packages.add("com.altania.wear");
            packages.add("com.kxjk.huaweihealth");
            packages.add("com.qpark.iot");

            packages.add("ynga.palmlink.wear");
            packages.add("com.gyzt.nutrition.android");
            packages.add("com.gyzt.nutritionmonitor.android");

            packages.add("com.ynkj.route");
            packages.add("com.gt.hbv");
            packages.add("lte.trunk.tapp");
            packages.add("lte.trunk.capp");
            packages.add("com.qparkstore.qparkstoreapp");

            packages.add("com.ak.zanjiahealth");

            packages.add("com.huawei.phr");
            packages.add("com.tgdz.watch");
            packages.add("com.gsww.zhxlc");
            packages.add("com.pingan.jarvis.beta");
            packages.add("com.pingan.jarvis");

            packages.add("com.altania.mvs.esight");
        }
        // A new list is built on every call, so a caller can modify it without affecting later
        // calls.
        return packages;
    }
}
