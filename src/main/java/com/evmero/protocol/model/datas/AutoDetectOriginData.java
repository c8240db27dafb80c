/*
 * Mutable holder that pairs one TimeData with a spo2hValue and a heartRateValue. It is filled
 * either through the three-argument constructor or through setters after the no-argument one.
 */
package com.evmero.protocol.model.datas;

public class AutoDetectOriginData {
    private TimeData timeData;
    private int spo2hValue;
    private int heartRateValue;

    public AutoDetectOriginData(TimeData timeData, int spo2hValue, int heartRateValue) {
        this.timeData = timeData;
        this.spo2hValue = spo2hValue;
        this.heartRateValue = heartRateValue;
    }

    /**
     * Leaves timeData null and both readings at 0 until the setters are called, so callers must
     * not assume a time is present.
     */
    public AutoDetectOriginData() {

    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public int getSpo2hValue() {
        return spo2hValue;
    }

    public TimeData getTimeData() {
        return timeData;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    public void setSpo2hValue(int spo2hValue) {
        this.spo2hValue = spo2hValue;
    }

    public void setTimeData(TimeData timeData) {
        this.timeData = timeData;
    }

    @Override
    public String toString() {
        // Embeds the TimeData's own toString output, so a null time prints as the text null rather
        // than failing.
        return "AutoDetectOriginData{" +
                "timeData=" + timeData +
                ", spo2hValue=" + spo2hValue +
                ", heartRateValue=" + heartRateValue +
                '}';
    }
}
