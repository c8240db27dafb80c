/*
 * Checks whether a bonded device is stored locally by looking up SharedPreferences entries under
 * id "1000". Only a null lookup counts as no device, so any non-null result, even an empty one,
 * returns true.
 */
package com.altania.tddevicemgr.dmsdatatype.datatype;

import android.content.Context;

import com.altania.tddataaccessmodel.sharedpreference.SharedPreferenceManager;
import com.altania.tdlogsmodel.TdLogUtil;

public abstract class DeviceSpUtil {

    private static final String LOG_TAG = "DeviceSpUtil";

    /**
     * 判断是否本地已有绑定设备
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isHasBondedDevice(Context context) {
        // 1000 为已绑定设备的存储ID
        if (SharedPreferenceManager.getAllSharedPreferencesById(context, String.valueOf(1000)) == null) {
            TdLogUtil.w(LOG_TAG, "map is null.");
            return false;
        }
        return true;
    }
}
