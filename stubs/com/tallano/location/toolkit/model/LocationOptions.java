// Stand-in for the tallano location SDK (not served): the option set sent from the client to the service (serialized under BUNDLE_OPTION).
package com.tallano.location.toolkit.model;

import java.io.Serializable;

public class LocationOptions implements Serializable {
    private static final long serialVersionUID = 1L;

    public int countPerSync = 1;
    public int interval = 10 * 1000;
    public int wifiListMaxCount = 30;
    public int httpTimeout = 10000;
    public int serviceMode = 0;
    public int frequency = 20000;
    public long sensorMaxLength = 60 * 1000;
    public boolean isAllowBack;
    public boolean isNeedAddress = true;
    public boolean isNeedPosition = true;
    public boolean isNeedScenario = true;
    public boolean isNeedTag;
    public boolean isNeedLocationid;
    public boolean isRequiredWifi;
    public boolean isFastLocation;
    public boolean isCanLockLocation;
    public boolean isUsingSensor;
    public boolean isLocateOnce;
    public boolean allowWifiScan = true;
    public String deviceId;
    public String userId;
    public String coordinateType = "gcj02";
    public String traceUrl;
    public String reportUrls;
    public LocationMode locationMode = LocationMode.HIGHT_ACCURACY;
    public TransportMode transportMode = TransportMode.AUTO;

    /** value clamped into [min, max]. */
    public static int getValidValue(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
