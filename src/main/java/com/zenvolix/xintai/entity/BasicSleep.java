/*
 * Mutable bean for one sleep record, built from int counts and codes, long timestamps and string
 * date and line values. Primitive fields default to 0 and strings to null until their setters run.
 * The class is not final, so it can be subclassed, but every accessor is final and cannot be
 * overridden.
 */
package com.zenvolix.xintai.entity;

public class BasicSleep {
    public static final int $stable = 8;
    private int allSleepTime;
    private int caliFlag;
    private int deepSleepTime;
    private int lowSleepTime;
    private int measureMode;
    private long recordTime;
    private String sleepDate;
    private long sleepDown;
    private String sleepLine;
    private int sleepQuality;
    private long sleepUp;
    /**
     * Has a getter but no setter, and the field is private. Code that goes only through these
     * methods can never change it from its default of 0, unlike every other field here.
     */
    private int type;
    private String uid;
    private int wakeCount;

    public final int getAllSleepTime() {
        return this.allSleepTime;
    }

    public final int getCaliFlag() {
        return this.caliFlag;
    }

    public final int getDeepSleepTime() {
        return this.deepSleepTime;
    }

    public final int getLowSleepTime() {
        return this.lowSleepTime;
    }

    public final int getMeasureMode() {
        return this.measureMode;
    }

    public final long getRecordTime() {
        return this.recordTime;
    }

    public final String getSleepDate() {
        return this.sleepDate;
    }

    public final long getSleepDown() {
        return this.sleepDown;
    }

    public final String getSleepLine() {
        return this.sleepLine;
    }

    public final int getSleepQuality() {
        return this.sleepQuality;
    }

    public final long getSleepUp() {
        return this.sleepUp;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    public final int getWakeCount() {
        return this.wakeCount;
    }

    public final void setAllSleepTime(int allSleepTime) {
        this.allSleepTime = allSleepTime;
    }

    public final void setCaliFlag(int caliFlag) {
        this.caliFlag = caliFlag;
    }

    public final void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public final void setLowSleepTime(int lowSleepTime) {
        this.lowSleepTime = lowSleepTime;
    }

    public final void setMeasureMode(int measureMode) {
        this.measureMode = measureMode;
    }

    public final void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public final void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public final void setSleepDown(long sleepDown) {
        this.sleepDown = sleepDown;
    }

    public final void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
    }

    public final void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public final void setSleepUp(long sleepUp) {
        this.sleepUp = sleepUp;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }
}
