/*
 * Holds one sleep record: light, deep and awake durations with their total, the number of awake
 * spells, start and end times, and the list of SleepBean segments. The no-argument constructor
 * keeps the field defaults, while the full constructor replaces all eight fields. All values are
 * stored as given, and nothing here is derived from another field.
 */
package com.lannozo.yak.sdk.bean;

import java.util.Arrays;
import java.util.List;

/**
 * Detail Sleep Bean
 */
public class DetailSleepBean extends BaseContentDataBean {

    /*浅睡时长*/
    private int lightTime;
    /*深度睡眠时长*/
    private int restfulTime;
    /*清醒时长*/
    private int soberTime;
    /*睡眠总时长*/
    private int totalTime;
    /*清醒次数*/
    private int soberNumber = -1;
    /*睡眠开始时间*/
    private int startSleepTime = -2;
    /*睡眠结束时间*/
    private int endSleepTime = -2;
    /*睡眠数据标识*/
    private List<SleepBean> sleepBeanList;

    /**
     * Durations start at 0 and sleepBeanList at null, while soberNumber stays -1 and the two times
     * stay -2 until set, so those unset values differ from a real zero.
     */
    public DetailSleepBean() {
    }

    /**
     * Takes the eight values in field order. totalTime is stored as given rather than summed from
     * the three durations, and the segment list is kept by reference.
     */
    public DetailSleepBean(int lightTime, int restfulTime, int soberTime, int totalTime, int soberNumber, int startSleepTime, int endSleepTime, List<SleepBean> sleepBeanList) {
        this.lightTime = lightTime;
        this.restfulTime = restfulTime;
        this.soberTime = soberTime;
        this.totalTime = totalTime;
        this.soberNumber = soberNumber;
        this.startSleepTime = startSleepTime;
        this.endSleepTime = endSleepTime;
        this.sleepBeanList = sleepBeanList;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getRestfulTime() {
        return restfulTime;
    }

    public void setRestfulTime(int restfulTime) {
        this.restfulTime = restfulTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public void setSoberTime(int soberTime) {
        this.soberTime = soberTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getSoberNumber() {
        return soberNumber;
    }

    public void setSoberNumber(int soberNumber) {
        this.soberNumber = soberNumber;
    }

    public int getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public int getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public List<SleepBean> getSleepBeanList() {
        return sleepBeanList;
    }

    public void setSleepBeanList(List<SleepBean> sleepBeanList) {
        this.sleepBeanList = sleepBeanList;
    }

    /**
     * Prints every field in declaration order, with each sleep segment rendered through
     * Arrays.toString of the list's array.
     */
    @Override
    public String toString() {
        return "DetailSleepBean{" +
                "lightTime=" + lightTime +
                ", restfulTime=" + restfulTime +
                ", soberTime=" + soberTime +
                ", totalTime=" + totalTime +
                ", soberNumber=" + soberNumber +
                ", startSleepTime=" + startSleepTime +
                ", endSleepTime=" + endSleepTime +
                ", sleepBeanList=" + Arrays.toString(sleepBeanList.toArray()) +
                '}';
    }
}
