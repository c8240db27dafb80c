// Stand-in for the evmero band SDK: one night's sleep: when it began and ended, its minutes in each depth and the depth line.
package com.evmero.protocol.model.datas;

public class SleepData {
    private String date;
    private int calType;
    private TimeData sleepDown;
    private TimeData sleepUp;
    private int allSleepTime;
    private int lowSleepTime;
    private int deepSleepTime;
    private int sleepLineTime;
    private int wakeCount;
    private int sleepQulity;
    private String sleepLine;
    private String sleepSourceStr;
    private int insomniaDuration;

    public SleepData() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCalType() {
        return calType;
    }

    public void setCalType(int calType) {
        this.calType = calType;
    }

    public TimeData getSleepDown() {
        return sleepDown;
    }

    public void setSleepDown(TimeData sleepDown) {
        this.sleepDown = sleepDown;
    }

    public TimeData getSleepUp() {
        return sleepUp;
    }

    public void setSleepUp(TimeData sleepUp) {
        this.sleepUp = sleepUp;
    }

    public int getAllSleepTime() {
        return allSleepTime;
    }

    public void setAllSleepTime(int allSleepTime) {
        this.allSleepTime = allSleepTime;
    }

    public int getLowSleepTime() {
        return lowSleepTime;
    }

    public void setLowSleepTime(int lowSleepTime) {
        this.lowSleepTime = lowSleepTime;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public int getSleepLineTime() {
        return sleepLineTime;
    }

    public void setSleepLineTime(int sleepLineTime) {
        this.sleepLineTime = sleepLineTime;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    public int getSleepQulity() {
        return sleepQulity;
    }

    public void setSleepQulity(int sleepQulity) {
        this.sleepQulity = sleepQulity;
    }

    public String getSleepLine() {
        return sleepLine;
    }

    public void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
    }

    public String getSleepSourceStr() {
        return sleepSourceStr;
    }

    public void setSleepSourceStr(String sleepSourceStr) {
        this.sleepSourceStr = sleepSourceStr;
    }

    public int getInsomniaDuration() {
        return insomniaDuration;
    }

    public void setInsomniaDuration(int insomniaDuration) {
        this.insomniaDuration = insomniaDuration;
    }

    /**
     * A night as the band's sleep record gives it: sleep and light minutes, the minutes its sleep
     * line covers, and the line itself; deep sleep is the sleep that is not light, and the night
     * counts for the day it ends.
     */
    public SleepData(int calType, int sleepQulity, int wakeCount, int allSleepTime, int lowSleepTime, int sleepLineTime,
                     String sleepLine, TimeData sleepDown, TimeData sleepUp) {
        this.calType = calType;
        this.sleepQulity = sleepQulity;
        this.wakeCount = wakeCount;
        this.allSleepTime = allSleepTime;
        this.lowSleepTime = lowSleepTime;
        this.deepSleepTime = Math.max(0, allSleepTime - lowSleepTime);
        this.sleepLineTime = sleepLineTime;
        this.sleepLine = sleepLine;
        this.sleepDown = sleepDown;
        this.sleepUp = sleepUp;
        this.date = sleepUp == null ? null : sleepUp.toDatabaseDateString();
    }

    @Override
    public String toString() {
        return "SleepData{" + "date=" + date + ", " + "calType=" + calType + ", " + "sleepDown=" + sleepDown + ", " + "sleepUp=" + sleepUp + ", " + "allSleepTime=" + allSleepTime + ", " + "lowSleepTime=" + lowSleepTime + ", " + "deepSleepTime=" + deepSleepTime + ", " + "sleepLineTime=" + sleepLineTime + ", " + "wakeCount=" + wakeCount + ", " + "sleepQulity=" + sleepQulity + ", " + "sleepLine=" + sleepLine + ", " + "sleepSourceStr=" + sleepSourceStr + ", " + "insomniaDuration=" + insomniaDuration + "}";
    }
}
