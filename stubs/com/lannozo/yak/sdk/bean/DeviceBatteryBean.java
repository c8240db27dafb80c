// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: battery level.
package com.lannozo.yak.sdk.bean;

public class DeviceBatteryBean extends BaseContentDataBean {
    private int battery;

    public int getBattery() { return battery; }
    public void setBattery(int battery) { this.battery = battery; }

    @Override
    public String toString() {
        return "DeviceBatteryBean{" + "battery=" + battery + "}";
    }
}
