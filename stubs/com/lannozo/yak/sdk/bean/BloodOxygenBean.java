// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: one hourly blood-oxygen value.
package com.lannozo.yak.sdk.bean;

public class BloodOxygenBean {
    private int value;

    public BloodOxygenBean(int value) { this.value = value; }
    public int getValue() { return value; }

    @Override
    public String toString() {
        return "BloodOxygenBean{value=" + value + "}";
    }
}
