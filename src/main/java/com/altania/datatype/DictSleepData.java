/*
 * Holds one day's sleep summary and statistics as a plain bean. Gson maps it to and from JSON
 * through the @SerializedName keys. Most fields are read and written only through getters and
 * setters, with no checks. The exceptions are the wake-up counter, which can also be raised in
 * place, and the original score, whose getter falls back to the adjusted score. Start, end, bed
 * time, score, original score and errCode start at -1, so they read -1 until a setter runs, while
 * fallAsleepTime, wakeUpTime and the counters read 0.
 */
package com.altania.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @Description:每日睡眠汇总和统计的数据结构
 */
public class DictSleepData
{

    //睡眠开始时间,精确到分钟
    @SerializedName("startTime")
    @Expose
    private long startTime = -1;
    //睡眠结束时间,精确到分钟
    @SerializedName("endTime")
    @Expose
    private long endTime = -1;
    //上床时间,精确到分钟
    @SerializedName("goBedTime")
    @Expose
    private long goBedTime = -1;
    //入睡时间,精确到分钟
    @SerializedName("fallAsleepTime")
    @Expose
    private long fallAsleepTime;
    //起床时间,精确到分钟
    @SerializedName("wakeUpTime")
    @Expose
    private long wakeUpTime;
    //睡眠评分
    @SerializedName("sleepScore")
    @Expose
    private int sleepScore = -1;
    //睡眠评分的原始数值
    @SerializedName("sleepScoreOrign")
    @Expose
    private int sleepScoreOrigin = -1;
    //睡眠深睡被打断次数
    @SerializedName("deepSleepPartCnt")
    @Expose
    private int deepSleepPartCnt;
    // 睡眠效率
    @SerializedName("sleepEfficiency")
    @Expose
    private int sleepEfficiency;
    // 入睡潜伏时间
    @SerializedName("sleepLatency")
    @Expose
    private int sleepLatency;
    // 打鼾次数
    @SerializedName("snoreFreq")
    @Expose
    private int snoreFreq;
    // 精度分钟有效数据比例
    @SerializedName("validData")
    @Expose
    private float validData;
    // 精度分钟的睡眠结果
    @SerializedName("status")
    private String stateInMinute;
    // 算法轮询的结果
    @SerializedName("errCode")
    private int errCode = -1;
    // 醒来的次数
    @SerializedName("wakeUpTimes")
    private int wakeUpTimes = 0;

    private boolean isSporadicNaps = false;

    /**
     * Adds one wake-up to the running count; a later setWakeUpTimes call replaces the whole
     * accumulated value.
     */
    public void addWakeUpTimes(){
        wakeUpTimes++;
    }

    /**
     * Adds times as given with no range check, so a negative argument lowers the count: a count of
     * 3 followed by addWakeUpTimes(-1) gives 2.
     */
    public void addWakeUpTimes(int times){
        wakeUpTimes += times;
    }

    public int getDeepSleepPartCnt() {
        return deepSleepPartCnt;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getErrCode() {
        return errCode;
    }

    public long getFallAsleepTime() {
        return fallAsleepTime;
    }

    public long getGoBedTime() {
        return goBedTime;
    }

    public int getSleepEfficiency() {
        return sleepEfficiency;
    }

    public int getSleepLatency() {
        return sleepLatency;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    /**
     * Returns sleepScore while sleepScoreOrigin still holds -1: with origin unset and a score of
     * 80 this returns 80, and once origin is set to 72 it returns 72. An origin explicitly set to
     * -1 behaves as unset. The JSON key for this field is spelled "sleepScoreOrign", and incoming
     * data must use that spelling to fill it.
     */
    public int getSleepScoreOrigin() {
        return sleepScoreOrigin == -1 ? sleepScore : sleepScoreOrigin;
    }

    public int getSnoreFreq() {
        return snoreFreq;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStateInMinute() {
        return stateInMinute;
    }

    public float getValidData() {
        return validData;
    }

    public long getWakeUpTime() {
        return wakeUpTime;
    }

    public int getWakeUpTimes() {
        return wakeUpTimes;
    }

    public boolean isSporadicNaps() {
        return isSporadicNaps;
    }

    public void setDeepSleepPartCnt(int deepSleepPartCnt) {
        this.deepSleepPartCnt = deepSleepPartCnt;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setFallAsleepTime(long fallAsleepTime) {
        this.fallAsleepTime = fallAsleepTime;
    }

    public void setGoBedTime(long goBedTime) {
        this.goBedTime = goBedTime;
    }

    public void setSleepEfficiency(int sleepEfficiency) {
        this.sleepEfficiency = sleepEfficiency;
    }

    public void setSleepLatency(int sleepLatency) {
        this.sleepLatency = sleepLatency;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public void setSleepScoreOrigin(int sleepScoreOrigin) {
        this.sleepScoreOrigin = sleepScoreOrigin;
    }

    public void setSnoreFreq(int snoreFreq) {
        this.snoreFreq = snoreFreq;
    }

    public void setSporadicNaps(boolean sporadicNaps) {
        isSporadicNaps = sporadicNaps;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStateInMinute(String stateInMinute) {
        this.stateInMinute = stateInMinute;
    }

    public void setValidData(float validData) {
        this.validData = validData;
    }

    public void setWakeUpTime(long wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public void setWakeUpTimes(int wakeUpTimes) {
        this.wakeUpTimes = wakeUpTimes;
    }

    @Override
    public String toString()
    {
        // Builds a debug string whose labels are not the JSON keys. stateInMinute is wrapped in
        // quotes, so a null value prints as 'null'.
        return "DictSleepData{" + "startTime=" + startTime + ", goBedTime=" + goBedTime
                + ", fallAsleepTime=" + fallAsleepTime + ", wakeUpTIme=" + wakeUpTime
                + ", sleepScore=" + sleepScore + ", sleepScoreOrign=" + sleepScoreOrigin
                + ", deepSleepPartCnt=" + deepSleepPartCnt
                + ", sleepEfficiency=" + sleepEfficiency + ", sleepLatency=" + sleepLatency
                + ", snoreFreq=" + snoreFreq + ", validData=" + validData + ", stateInMinute='"
                + stateInMinute + '\'' + ", errCode=" + errCode
                + ", wakeUpTimes=" + wakeUpTimes + ", isSporadicNaps=" + isSporadicNaps + '}';
    }
}
