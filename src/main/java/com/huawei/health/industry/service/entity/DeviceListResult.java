/*
 * Wraps a list of per-device results, serialized under the key deviceList. buildResult fills the
 * list from a map of devices by converting each map value with DeviceInfoResult.buildResult.
 */
package com.huawei.health.industry.service.entity;

import com.google.gson.annotations.SerializedName;
import com.huawei.health.industry.service.logmodel.logutil.LogUtil;
import com.huawei.unitedevice.entity.UniteDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设备列表数据格式
 *
 */
public class DeviceListResult {
    public static final String TAG = DeviceListResult.class.getSimpleName();

    @SerializedName("deviceList")
    public List<DeviceInfoResult> mDeviceList = new ArrayList<>();

    public DeviceListResult(List<DeviceInfoResult> deviceList) {
        // Stores the given list itself, replacing the empty default list.
        mDeviceList = deviceList;
    }

    /**
     * 构建返回结果
     *
     * @param devicesList 设备映射
     * @return 设备结果
     */
    public static DeviceListResult buildResult(Map<String, UniteDevice> devicesList) {
        List<DeviceInfoResult> deviceList = new ArrayList<>();
        // A null map gives an empty list rather than null, so callers still get a result object.
        if (devicesList == null) {
            LogUtil.error(TAG, "devicesList is null.");
            return new DeviceListResult(deviceList);
        }
        for (UniteDevice device : devicesList.values()) {
            DeviceInfoResult deviceInfoResult = DeviceInfoResult.buildResult(device);
            // Devices whose conversion returns null are logged and left out, so the list can be
            // shorter than the map.
            if (deviceInfoResult == null) {
                LogUtil.error(TAG, "deviceInfoResult is null.");
                continue;
            }
            deviceList.add(deviceInfoResult);
        }
        return new DeviceListResult(deviceList);
    }

    public List<DeviceInfoResult> getDeviceList() {
        return mDeviceList;
    }
}
