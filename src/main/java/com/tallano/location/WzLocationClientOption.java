/*
 * Collects the settings a location client runs with into one LocationOptions object and serializes
 * it into a Bundle for hand-off. The constructor fills defaults, and the setters then overwrite
 * single fields, some through LocationOptions.getValidValue with fixed bounds and the coordinate
 * type through a whitelist. Location and transport modes are translated from the public Wz enums
 * to the toolkit enums. toBundle reads the object only at the moment it is called, so it should
 * come after all setters.
 */
package com.tallano.location;

import android.os.Bundle;

import com.tallano.location.toolkit.util.SerializationUtil;
import com.tallano.location.toolkit.model.LocationMode;
import com.tallano.location.toolkit.model.TransportMode;
import com.tallano.location.toolkit.model.LocationOptions;

@SuppressWarnings("ALL")
public final class WzLocationClientOption {
    /**
     * Single backing store shared by every getter, setter and toBundle; it is created once in the
     * constructor and never replaced.
     */
    private LocationOptions option;

    public WzLocationClientOption() {
        option = new LocationOptions();
        option.countPerSync = 1;
        // Default interval is 10 * 1000 = 10000 ms, which lies inside the range setInterval passes
        // to getValidValue.
        option.interval = 10 * 1000;
        option.isAllowBack = false;
        option.isNeedAddress = true;
        option.isNeedPosition = true;
        option.isNeedScenario = true;
        option.isNeedTag = false;
        option.isRequiredWifi = false;
        option.isFastLocation = false;
        option.isCanLockLocation = false;
        option.isUsingSensor = false;
    }

    /**
     * Serializes the whole options object under the key "BUNDLE_OPTION"; whoever reads the bundle
     * must use the same key and deserialize a LocationOptions.
     */
    Bundle toBundle() {
        byte[] bytes = SerializationUtil.toSerializable(option);
        Bundle bundle = new Bundle();
        bundle.putByteArray("BUNDLE_OPTION", bytes);
        return bundle;
    }

    public int getInterval() {
        return option.interval;
    }

    public void setInterval(int intervalMillis) {
        // The value goes through getValidValue with the range 2000 to Integer.MAX_VALUE rather
        // than being stored directly, so what getInterval returns may differ from what was passed.
        option.interval = LocationOptions.getValidValue(intervalMillis, 2000, Integer.MAX_VALUE);
    }

    public boolean isOnceLocation() {
        return option.isLocateOnce;
    }

    /**
     * 设置是否为单次定位, 默认为连续定位
     */
    public void setOnceLocate(boolean isOnce) {
        option.isLocateOnce = isOnce;
    }

    public int getWifiListMaxCount() {
        return option.wifiListMaxCount;
    }

    public void setWifiListMaxCount(int count) {
        // The count goes through getValidValue with the range 10 to 100.
        option.wifiListMaxCount = LocationOptions.getValidValue(count, 10, 100);
    }

    public int getHttpTimeout() {
        return option.httpTimeout;
    }

    public void setHttpTimeout(int timeOut) {
        // The timeout goes through getValidValue with the range 5000 to 30000.
        option.httpTimeout = LocationOptions.getValidValue(timeOut, 5000, 30000);
    }

    /**
     * 设置用户标识，放置定位SDK中
     */
    public void setCustomId(String customId) {
        // The custom id is stored in the deviceId field, separate from the userId that setUserId
        // sets.
        option.deviceId = customId;
    }

    public String getCustomId() {
        return option.deviceId;
    }

    public boolean getAllowRunBackground() {
        return option.isAllowBack;
    }

    /**
     * 设置是否允许程序在后台运行定位
     */
    public void setAllowRunBackground(boolean flag) {
        option.isAllowBack = flag;
    }

    public WzLocationMode getLocationMode() {
        // Checked in order BATTERY_SAVING, HIGHT_ACCURACY, INDOORS_BE, NORMAL_MODE; any other
        // stored value, including null, reads back as DEVICE_SENSORS.
        return option.locationMode == LocationMode.BATTERY_SAVING ?
                WzLocationMode.BATTERY_SAVING : option.locationMode == LocationMode.HIGHT_ACCURACY ?
                WzLocationMode.HIGHT_ACCURACY : option.locationMode == LocationMode.INDOORS_BE ?
                WzLocationMode.INDOORS_BE : option.locationMode == LocationMode.NORMAL_MODE ?
                WzLocationMode.NORMAL_MODE : WzLocationMode.DEVICE_SENSORS;
    }

    /**
     * 设置定位模式，未识别的模式按低功耗模式处理
     */
    public void setLocationMode(WzLocationMode locationMode) {
        if (locationMode == WzLocationMode.HIGHT_ACCURACY) {
            option.locationMode = LocationMode.HIGHT_ACCURACY;
        } else if (locationMode == WzLocationMode.DEVICE_SENSORS) {
            option.locationMode = LocationMode.DEVICE_SENSORS;
        } else if (locationMode == WzLocationMode.INDOORS_BE) {
            option.locationMode = LocationMode.INDOORS_BE;
        } else if (locationMode == WzLocationMode.NORMAL_MODE) {
            option.locationMode = LocationMode.NORMAL_MODE;
        } else {
            // Null also lands here, so passing null stores BATTERY_SAVING, and a later
            // getLocationMode returns BATTERY_SAVING.
            option.locationMode = LocationMode.BATTERY_SAVING;
        }
    }

    /**
     * 设置定位中的移动模式
     */
    public void setTransportMode(WzTransportMode transportMode) {
        if (transportMode == WzTransportMode.WALKING) {
            option.transportMode = TransportMode.WALKING;
        } else if (transportMode == WzTransportMode.DRIVING) {
            option.transportMode = TransportMode.DRIVING;
        } else if (transportMode == WzTransportMode.RIDING) {
            option.transportMode = TransportMode.RIDING;
        } else {
            // Null or any value other than WALKING, DRIVING and RIDING is stored as AUTO.
            option.transportMode = TransportMode.AUTO;
        }
    }

    public void setNeedAddress(boolean flag) {
        option.isNeedAddress = flag;
    }

    public boolean isNeedAddress() {
        return option.isNeedAddress;
    }

    public void setNeedPosition(boolean flag) {
        option.isNeedPosition = flag;
    }

    public boolean isNeedPosition() {
        return option.isNeedPosition;
    }

    public void setNeedScenario(boolean needScenario) {
        option.isNeedScenario = needScenario;
    }

    public boolean isNeedScenario() {
        return option.isNeedScenario;
    }

    public void setNeedTag(boolean flag) {
        option.isNeedTag = flag;
    }

    public boolean isNeedTag() {
        return option.isNeedTag;
    }

    public void setFastLocation(boolean flag) {
        option.isFastLocation = flag;
    }

    public boolean isFastLocation() {
        return option.isFastLocation;
    }

    /**
     * 坐标系类型（目前支持bd09,gcj02,wgs84）
     */
    public void setCoordinateType(String coorType) {
        // The comparison is exact and case-sensitive, so "BD09" is rejected; a null argument
        // throws NullPointerException from equals before the check.
        if (coorType.equals("bd09") || coorType.equals("gcj02") || coorType.equals("wgs84")) {
            option.coordinateType = coorType;
        } else {
            // On rejection the previous coordinate type is kept.
            throw new IllegalArgumentException("不支持的坐标系" + coorType + ",目前仅支持bd09,gcj02,wgs84");
        }
    }

    public String getCoordinateType() {
        return option.coordinateType;
    }

    public void setServiceMode(int mode) {
        // Stored as given, with no range check.
        option.serviceMode = mode;
    }

    public int getServiceMode() {
        return option.serviceMode;
    }

    public boolean isLockScreenLocation() {
        return option.isCanLockLocation;
    }

    /**
     * 设置锁屏后是否继续定位
     * 默认锁屏不可定位
     */
    public void setLockScreenLocation(boolean flag) {
        option.isCanLockLocation = flag;
    }

    /**
     * 设置请求轨迹软件的地址
     */
    public void setTraceUrl(String url) {
        option.traceUrl = url;
    }

    /**
     * 设置请求数据的服务端域名
     */
    public void setReportHost(String host) {
        // The host string is stored in the reportUrls field as is.
        option.reportUrls = host;
    }

    public boolean isUsingSensor() {
        return option.isUsingSensor;
    }

    /**
     * 设置是否使用传感器辅助定位
     * @param isUsingSensor 默认为false,是否使用传感器
     */
    public void setUsingSensor(boolean isUsingSensor) {
        option.isUsingSensor = isUsingSensor;
    }

    /**
     * 设置用户id
     */
   public void setUserId(String userId) {
        option.userId = userId;
   }
}
