/*
 * Mutable holder for one sleep result: a score, per-stage ratio and minute pairs, a stage array
 * with its count, timing and quality figures, start and end timestamps, and a packet number and
 * count. It has no logic beyond field access; every value is stored and returned exactly as set.
 */
package com.lm.sdk.mode;

public class GoMoreSleep {
    private int type;
    private int score;
    private int resType;
    /**
     * stageNum is stored separately from stages, and nothing keeps it equal to stages.length, so
     * readers should check both.
     */
    private int stageNum;
    /**
     * Null until setStages is called, since the constructor assigns nothing.
     */
    private short[] stages;
    private int totalSleepTime;
    /**
     * Each ratio has a matching minutes field; the class never derives one from the other or
     * checks that the ratios add up.
     */
    private int deepRatio;
    private int deepNumMinutes;
    private int lightRatio;
    private int lightNumMinutes;
    private int wakeRatio;
    private int wakeNumMinutes;
    private int remRatio;
    private int remNumMinutes;
    private int sleepPeriod;
    private int numEpochs;
    private int waso;
    private int efficiency;
    private int latency;
    private int wakeTimes;
    /**
     * startTs and endTs are the only long fields, and no check keeps endTs at or after startTs.
     */
    private long startTs;
    private long endTs;
    /**
     * packNo and packNum are kept as given; nothing checks packNo against packNum.
     */
    private int packNo;
    private int packNum;

    /**
     * Leaves every int and long at zero and stages null.
     */
    public GoMoreSleep() {
    }

    public int getDeepNumMinutes() {
        return this.deepNumMinutes;
    }

    public int getDeepRatio() {
        return this.deepRatio;
    }

    public int getEfficiency() {
        return this.efficiency;
    }

    public long getEndTs() {
        return this.endTs;
    }

    public int getLatency() {
        return this.latency;
    }

    public int getLightNumMinutes() {
        return this.lightNumMinutes;
    }

    public int getLightRatio() {
        return this.lightRatio;
    }

    public int getNumEpochs() {
        return this.numEpochs;
    }

    public int getPackNo() {
        return this.packNo;
    }

    public int getPackNum() {
        return this.packNum;
    }

    public int getRemNumMinutes() {
        return this.remNumMinutes;
    }

    public int getRemRatio() {
        return this.remRatio;
    }

    public int getResType() {
        return this.resType;
    }

    public int getScore() {
        return this.score;
    }

    public int getSleepPeriod() {
        return this.sleepPeriod;
    }

    public int getStageNum() {
        return this.stageNum;
    }

    /**
     * Returns the stored array itself, so edits by the caller change this object.
     */
    public short[] getStages() {
        return this.stages;
    }

    public long getStartTs() {
        return this.startTs;
    }

    public int getTotalSleepTime() {
        return this.totalSleepTime;
    }

    public int getType() {
        return this.type;
    }

    public int getWakeNumMinutes() {
        return this.wakeNumMinutes;
    }

    public int getWakeRatio() {
        return this.wakeRatio;
    }

    public int getWakeTimes() {
        return this.wakeTimes;
    }

    public int getWaso() {
        return this.waso;
    }

    /**
     * Like every setter here, it stores the value with no range check, so negative or inconsistent
     * values pass through.
     */
    public void setDeepNumMinutes(int deepNumMinutes) {
        this.deepNumMinutes = deepNumMinutes;
    }

    public void setDeepRatio(int deepRatio) {
        this.deepRatio = deepRatio;
    }

    public void setEfficiency(int efficiency) {
        this.efficiency = efficiency;
    }

    public void setEndTs(long endTs) {
        this.endTs = endTs;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public void setLightNumMinutes(int lightNumMinutes) {
        this.lightNumMinutes = lightNumMinutes;
    }

    public void setLightRatio(int lightRatio) {
        this.lightRatio = lightRatio;
    }

    public void setNumEpochs(int numEpochs) {
        this.numEpochs = numEpochs;
    }

    public void setPackNo(int packNo) {
        this.packNo = packNo;
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
    }

    public void setRemNumMinutes(int remNumMinutes) {
        this.remNumMinutes = remNumMinutes;
    }

    public void setRemRatio(int remRatio) {
        this.remRatio = remRatio;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSleepPeriod(int sleepPeriod) {
        this.sleepPeriod = sleepPeriod;
    }

    public void setStageNum(int stageNum) {
        this.stageNum = stageNum;
    }

    /**
     * Keeps the caller's array by reference rather than copying it.
     */
    public void setStages(short[] stages) {
        this.stages = stages;
    }

    public void setStartTs(long startTs) {
        this.startTs = startTs;
    }

    public void setTotalSleepTime(int totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWakeNumMinutes(int wakeNumMinutes) {
        this.wakeNumMinutes = wakeNumMinutes;
    }

    public void setWakeRatio(int wakeRatio) {
        this.wakeRatio = wakeRatio;
    }

    public void setWakeTimes(int wakeTimes) {
        this.wakeTimes = wakeTimes;
    }

    /**
     * waso has no derived counterpart, so totalSleepTime and efficiency are not updated when it
     * changes.
     */
    public void setWaso(int waso) {
        this.waso = waso;
    }
}
