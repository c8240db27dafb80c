/*
 * Pairs an offset index with an array of RR values in a mutable bean filled by its setters;
 * toString reports the array only by its length, or "null" when none was set.
 */
package com.evmero.protocol.multi_lead.data;

public class EcgRRDataInfo {
    private int offsetTime; // 偏移数据0，1，2 ...
    /**
     * Kept by reference and null until setRrValues is called.
     */
    private int[] rrValues;

    /**
     * @return 0，1，2
     */
    public int getOffsetTime() {
        return offsetTime;
    }

    /**
     * @return RR值
     */
    public int[] getRrValues() {
        return rrValues;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setRrValues(int[] rrValues) {
        this.rrValues = rrValues;
    }

    @Override
    public String toString() {
        return "EcgRRDataInfo{" +
                "offsetTime=" + offsetTime +
                ", rrValues=" + (rrValues == null ? "null" : rrValues.length)+
                '}';
    }
}
