/*
 * Holds one skin water measurement: an int value and a flag, isHigh, which are passed in together
 * and printed together by toString.
 */
package com.lannozo.yak.sdk.bean;

/**
 * 皮肤水测量结果 实体类
 */

public class SkinWaterMeasureResultBean extends BaseContentDataBean {
    private boolean isHigh;
    private int value;

    public SkinWaterMeasureResultBean(boolean isHigh, int value) {
        this.isHigh = isHigh;
        this.value = value;
    }

    public boolean isHigh() {
        return isHigh;
    }

    /**
     * Named setHigh to pair with the isHigh getter, following the JavaBeans naming pattern for
     * boolean properties.
     */
    public void setHigh(boolean high) {
        isHigh = high;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SkinWaterMeasureResultBean{" +
                "isHigh=" + isHigh +
                ", value=" + value +
                '}';
    }
}
