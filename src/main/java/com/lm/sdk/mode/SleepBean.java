/*
 * Mutable holder for one sleep summary: a list of history records, hour and minute totals,
 * per-phase times, start and end times, a score and a wake-up count, each stored and read through
 * plain accessors with no checks or derived values.
 */
package com.lm.sdk.mode;

import java.util.List;

/*睡眠数据*/
public class SleepBean {
    /**
     * Stays null until setHistoryDataBeanList is called, and the getter hands back the stored
     * reference itself.
     */
    private List<HistoryDataBean> historyDataBeanList;//睡眠数据
    /**
     * Every field except the list is package-private, so classes in com.lm.sdk.mode can change
     * them without the setters, and all of them start at zero.
     */
    int hours = 0;//睡眠时间 时
    int minutes = 0;//睡眠时间 分
    /**
     * Nothing here keeps minutes below 60 or ties these hour and minute pairs to each other, to
     * hours and minutes, or to the phase times.
     */
    int allHours = 0;
    int allMinutes = 0;
    int sleepHours = 0;
    int sleepMinutes = 0;
    long highTime = 0;//深睡
    long lowTime = 0;//浅睡
    long ydTime = 0;//运动
    long qxTime = 0;//清醒
    long startTime = 0;//开始时间
    long endTime = 0;//结束时间
    long score = 0;//睡眠分数
    int wakeupCount = 0;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getAllHours() {
        return allHours;
    }

    public void setAllHours(int allHours) {
        this.allHours = allHours;
    }

    public int getAllMinutes() {
        return allMinutes;
    }

    public void setAllMinutes(int allMinutes) {
        this.allMinutes = allMinutes;
    }

    public long getHighTime() {
        return highTime;
    }

    public void setHighTime(long highTime) {
        this.highTime = highTime;
    }

    public long getLowTime() {
        return lowTime;
    }

    public void setLowTime(long lowTime) {
        this.lowTime = lowTime;
    }

    public long getYdTime() {
        return ydTime;
    }

    public void setYdTime(long ydTime) {
        this.ydTime = ydTime;
    }

    public long getQxTime() {
        return qxTime;
    }

    public void setQxTime(long qxTime) {
        this.qxTime = qxTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSleepHours() {
        return sleepHours;
    }

    public void setSleepHours(int sleepHours) {
        this.sleepHours = sleepHours;
    }

    public int getSleepMinutes() {
        return sleepMinutes;
    }

    public void setSleepMinutes(int sleepMinutes) {
        this.sleepMinutes = sleepMinutes;
    }

    public List<HistoryDataBean> getHistoryDataBeanList() {
        return historyDataBeanList;
    }

    /**
     * Stores the reference as given, so null is accepted and later changes to the caller's list
     * show up here.
     */
    public void setHistoryDataBeanList(List<HistoryDataBean> historyDataBeanList) {
        this.historyDataBeanList = historyDataBeanList;
    }

    public int getWakeupCount() {
        return wakeupCount;
    }

    public void setWakeupCount(int wakeupCount) {
        this.wakeupCount = wakeupCount;
    }

    public long getScore() {
        return score;
    }

    /**
     * Any long is stored, with no range check.
     */
    public void setScore(long score) {
        this.score = score;
    }
}
