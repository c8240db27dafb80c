// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: skin measurement result.
package com.lannozo.yak.sdk.bean;

public class SkinMeasureResultBean extends BaseContentDataBean {
    private int value;

    public SkinMeasureResultBean() {
    }

    public SkinMeasureResultBean(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }

    @Override
    public String toString() {
        return "SkinMeasureResultBean{value=" + value + "}";
    }
}
