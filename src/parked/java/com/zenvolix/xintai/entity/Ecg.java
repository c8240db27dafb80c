/*
 * Mutable bean for one ECG record. It holds averaged heart rate, hrv and qt as doubles, duration,
 * frequency and start time, a result code, an origin sign string, an unlock marker and a duid.
 * duid starts as an empty string, while the other reference fields start null.
 */
package com.zenvolix.xintai.entity;

public final class Ecg {
    public static final int $stable = 8;
    private double avgHeartRate;
    private double avgHrv;
    private double avgQt;
    private int duration;
    /**
     * Boxed Integer, like isUnlock, so it can be null; callers must check for null before unboxing
     * it to an int.
     */
    private Integer ecgResult;
    private int frequency;
    private String originSign;
    private long startTime;
    private Integer isUnlock;
    /**
     * Because of the empty-string default, getDuid returns non-null unless setDuid is called with
     * null.
     */
    private String duid = "";

    public final double getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public final double getAvgHrv() {
        return this.avgHrv;
    }

    public final double getAvgQt() {
        return this.avgQt;
    }

    public final String getDuid() {
        return this.duid;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final Integer getEcgResult() {
        return this.ecgResult;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    public final String getOriginSign() {
        return this.originSign;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    /**
     * The getter is named isUnlock, but the setter is setUnlock, so the two accessors do not share
     * one name pattern; check both when renaming the property.
     */
    public final Integer isUnlock() {
        return this.isUnlock;
    }

    public final void setAvgHeartRate(double avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public final void setAvgHrv(double avgHrv) {
        this.avgHrv = avgHrv;
    }

    public final void setAvgQt(double avgQt) {
        this.avgQt = avgQt;
    }

    public final void setDuid(String duid) {
        this.duid = duid;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setEcgResult(Integer ecgResult) {
        this.ecgResult = ecgResult;
    }

    public final void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public final void setOriginSign(String originSign) {
        this.originSign = originSign;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setUnlock(Integer isUnlock) {
        this.isUnlock = isUnlock;
    }
}
