/*
 * Mutable bean that holds one measurement record: a device MAC string, a start time, packet total
 * and sequence counters, a set of integer readings and a raw RR-interval byte array. Callers fill
 * it through the setters and read it back through the getters. No setter checks ranges or
 * consistency between fields, so any rule linking them is kept by the code that fills the bean. It
 * has no constructor arguments, so every field starts at zero or null until set.
 */
package com.lm.sdk.library.model;

public class HistoryDataBeanParams {
    private String mac;               //设备mac

    // params
    private long time;  //开始时间的utc值
    /**
     * Nothing here ties indexNumber to totalNumber, so an index greater than the total is stored
     * as given.
     */
    private long totalNumber;  //总包数
    private long indexNumber;  //序号
    private int heartRate;  //心率
    private int heartRateVariability;  //心率变异性
    /**
     * rrCount and rrBytes are set independently, and nothing checks that the array length agrees
     * with the count.
     */
    private int rrCount;   // rr 间期个数
    private byte[] rrBytes;  //rr间期
    private int bloodOxygen;  //腕氧
    private int stepCount;  //步数
    private int sleepType;           //睡眠类型
    private int stressIndex;             //压力指数
    private int exerciseIntensity;       //运动强度
    private int temperature;             //温度
    private int reserve;   //预留
    private int measurementMarker;// 测量标志位持续时间

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public int getExerciseIntensity() {
        return exerciseIntensity;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getHeartRateVariability() {
        return heartRateVariability;
    }

    public long getIndexNumber() {
        return indexNumber;
    }

    public String getMac() {
        return mac;
    }

    public int getMeasurementMarker() {
        return measurementMarker;
    }

    public int getReserve() {
        return reserve;
    }

    /**
     * Returns the stored array reference itself, so a caller that changes its contents changes
     * this bean too.
     */
    public byte[] getRrBytes() {
        return rrBytes;
    }

    public int getRrCount() {
        return rrCount;
    }

    public int getSleepType() {
        return sleepType;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getStressIndex() {
        return stressIndex;
    }

    public int getTemperature() {
        return temperature;
    }

    public long getTime() {
        return time;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setExerciseIntensity(int exerciseIntensity) {
        this.exerciseIntensity = exerciseIntensity;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHeartRateVariability(int heartRateVariability) {
        this.heartRateVariability = heartRateVariability;
    }

    public void setIndexNumber(long indexNumber) {
        this.indexNumber = indexNumber;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMeasurementMarker(int measurementMarker) {
        this.measurementMarker = measurementMarker;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later writes by the caller show
     * through getRrBytes.
     */
    public void setRrBytes(byte[] rrBytes) {
        this.rrBytes = rrBytes;
    }

    public void setRrCount(int rrCount) {
        this.rrCount = rrCount;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setStressIndex(int stressIndex) {
        this.stressIndex = stressIndex;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
