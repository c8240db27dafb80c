/*
 * Mutable summary of one sleep period. It holds the HistoryDataBean records the period covers,
 * start and end times, several duration totals, hours and minutes, efficiency and score values,
 * log and tip text, and a list of nested Sleep2thBean periods. The fields have no access modifier,
 * so classes in the same package can read and write them directly, bypassing the getters and
 * setters. No method computes or checks anything; every total is whatever the caller stored, and
 * toString reports only part of the state.
 */
package com.lm.sdk.mode;

import java.util.List;

public class Sleep2thBean {

    /**
     * Two separate lists of the same element type; both are null until set, and nothing here keeps
     * one a subset of the other.
     */
    List<HistoryDataBean> sleepDataBeanList;
    List<HistoryDataBean> historyBeanList;
    /**
     * Each nested bean can carry its own shortSleepList, so walking it may need recursion; the
     * list is null until set.
     */
    List<Sleep2thBean> shortSleepList;
    long startTime;
    /**
     * No check here that endTime is not before startTime.
     */
    long endTime;
    long sleepTime;
    long deepTime;
    long lowTime;
    long ydTime;
    long qxTime;
    long seconds;
    long sjTime;
    /**
     * Stored apart from seconds; nothing here derives hours and minutes from it, so a caller that
     * changes one must update the others.
     */
    int hours;
    int minutes;
    double xiaolv;//效率
    double shenshui;//深睡
    int sleepDataType;//0, 原始数据, 1整理后的数据，结束时间不变，2整理后的数据，沿用前一条结束时间
    int score;//睡眠质量分
    String sleepLog;//睡眠日志

    int wakeupCount;//次数
    int waso;
    double resultTemperture;//校正后的平均温度
    /**
     * The NO_SLEEP codes live as text inside a String, not as an enum or number, and nothing in
     * this class parses them.
     */
    String noSleepResult;//预处理为非睡眠时间的结果 NO_SLEEP 0x01 : 非佩戴   NO_SLEEP 0x02 : 高心率不睡眠  NO_SLEEP 0x03：走路
    String tips;//说明文字

    /**
     * These String forms sit next to the int xshours and xsminutes, and no code here keeps the two
     * forms consistent.
     */
    String xsAllhours;
    String xsAllminutes;
    int xshours;
    int xsminutes;
    int voMax;

    public long getDeepTime() {
        return deepTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<HistoryDataBean> getHistoryBeanList() {
        return historyBeanList;
    }

    public int getHours() {
        return hours;
    }

    public long getLowTime() {
        return lowTime;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getNoSleepResult() {
        return noSleepResult;
    }

    public long getQxTime() {
        return qxTime;
    }

    public double getResultTemperture() {
        return resultTemperture;
    }

    public int getScore() {
        return score;
    }

    public long getSeconds() {
        return seconds;
    }

    public double getShenshui() {
        return shenshui;
    }

    /**
     * Returns null until setShortSleepList is called.
     */
    public List<Sleep2thBean> getShortSleepList() {
        return shortSleepList;
    }

    public long getSjTime() {
        return sjTime;
    }

    public List<HistoryDataBean> getSleepDataBeanList() {
        return sleepDataBeanList;
    }

    public int getSleepDataType() {
        return sleepDataType;
    }

    public String getSleepLog() {
        return sleepLog;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTips() {
        return tips;
    }

    public int getVoMax() {
        return voMax;
    }

    public int getWakeupCount() {
        return wakeupCount;
    }

    public int getWaso() {
        return waso;
    }

    public double getXiaolv() {
        return xiaolv;
    }

    public String getXsAllhours() {
        return xsAllhours;
    }

    public String getXsAllminutes() {
        return xsAllminutes;
    }

    public int getXshours() {
        return xshours;
    }

    public int getXsminutes() {
        return xsminutes;
    }

    public long getYdTime() {
        return ydTime;
    }

    public void setDeepTime(long deepTime) {
        this.deepTime = deepTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHistoryBeanList(List<HistoryDataBean> historyBeanList) {
        this.historyBeanList = historyBeanList;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setLowTime(long lowTime) {
        this.lowTime = lowTime;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setNoSleepResult(String noSleepResult) {
        this.noSleepResult = noSleepResult;
    }

    public void setQxTime(long qxTime) {
        this.qxTime = qxTime;
    }

    public void setResultTemperture(double resultTemperture) {
        this.resultTemperture = resultTemperture;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public void setShenshui(double shenshui) {
        this.shenshui = shenshui;
    }

    /**
     * Stores the given list itself, so adding to that list later also changes this bean's nested
     * periods.
     */
    public void setShortSleepList(List<Sleep2thBean> shortSleepList) {
        this.shortSleepList = shortSleepList;
    }

    public void setSjTime(long sjTime) {
        this.sjTime = sjTime;
    }

    public void setSleepDataBeanList(List<HistoryDataBean> sleepDataBeanList) {
        this.sleepDataBeanList = sleepDataBeanList;
    }

    /**
     * Accepts any int; the 0, 1 and 2 meanings in the field comment are not checked.
     */
    public void setSleepDataType(int sleepDataType) {
        this.sleepDataType = sleepDataType;
    }

    public void setSleepLog(String sleepLog) {
        this.sleepLog = sleepLog;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setVoMax(int voMax) {
        this.voMax = voMax;
    }

    public void setWakeupCount(int wakeupCount) {
        this.wakeupCount = wakeupCount;
    }

    public void setWaso(int waso) {
        this.waso = waso;
    }

    public void setXiaolv(double xiaolv) {
        this.xiaolv = xiaolv;
    }

    public void setXsAllhours(String xsAllhours) {
        this.xsAllhours = xsAllhours;
    }

    public void setXsAllminutes(String xsAllminutes) {
        this.xsAllminutes = xsAllminutes;
    }

    public void setXshours(int xshours) {
        this.xshours = xshours;
    }

    public void setXsminutes(int xsminutes) {
        this.xsminutes = xsminutes;
    }

    public void setYdTime(long ydTime) {
        this.ydTime = ydTime;
    }

    /**
     * Covers sleepDataBeanList, the time and duration fields, hours, minutes, xiaolv, shenshui and
     * score. It leaves out historyBeanList, shortSleepList, sleepDataType, the text fields,
     * wakeupCount, waso, resultTemperture, the xs fields and voMax.
     */
    @Override
    public String toString() {
        return "Sleep2thBean{" +
                "sleepDataBeanList=" + sleepDataBeanList +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", sleepTime=" + sleepTime +
                ", deepTime=" + deepTime +
                ", lowTime=" + lowTime +
                ", ydTime=" + ydTime +
                ", qxTime=" + qxTime +
                ", seconds=" + seconds +
                ", hours=" + hours +
                ", minutes=" + minutes +
                ", sjTime=" + sjTime +
                ", xiaolv=" + xiaolv +
                ", shenshui=" + shenshui +
                ", score=" + score +
                '}';
    }
}
