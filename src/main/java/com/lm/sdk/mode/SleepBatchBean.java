/*
 * Plain mutable holder of one batch's time, four long counters, a day count and a day label, all
 * private and reached only through getters and setters. Nothing here sums the counters or derives
 * dayString from time or dayCount, so callers must keep them consistent.
 */
package com.lm.sdk.mode;

public class SleepBatchBean {
    private long time;
    private long ksCount;
    private long lowCount;
    private long qxCount;
    private long highCount;
    private long dayCount;
    private String dayString;

    public long getDayCount() {
        return dayCount;
    }

    public String getDayString() {
        return dayString;
    }

    public long getHighCount() {
        return highCount;
    }

    public long getKsCount() {
        return ksCount;
    }

    public long getLowCount() {
        return lowCount;
    }

    public long getQxCount() {
        return qxCount;
    }

    public long getTime() {
        return time;
    }

    public void setDayCount(long dayCount) {
        this.dayCount = dayCount;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public void setHighCount(long highCount) {
        this.highCount = highCount;
    }

    public void setKsCount(long ksCount) {
        this.ksCount = ksCount;
    }

    public void setLowCount(long lowCount) {
        this.lowCount = lowCount;
    }

    public void setQxCount(long qxCount) {
        this.qxCount = qxCount;
    }

    /**
     * Stored as given; no unit is assumed or converted here.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
