// Stand-in for the altania wear SDK: a point sample (one value with its unit).
package com.altania.iwearkit.data;

public class HiHealthPointData extends HiHealthData {
    private final int value;
    private final int unit;

    public HiHealthPointData(int type, long startTime, long endTime, int value, int unit) {
        super(type, startTime, endTime);
        this.value = value;
        this.unit = unit;
    }

    public int getValue() {
        return value;
    }

    public int getUnit() {
        return unit;
    }
}
