// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: device name and version.
package com.lannozo.yak.sdk.bean;

public class DeviceVersionBean extends BaseContentDataBean {
    private String deviceName;

    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    @Override
    public String toString() {
        return "DeviceVersionBean{" + "deviceName=" + deviceName + "}";
    }
}
