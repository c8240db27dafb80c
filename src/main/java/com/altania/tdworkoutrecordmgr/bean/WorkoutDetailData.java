/*
 * Carries one sample of workout detail readings, mapped to and from JSON by Gson through the
 * serialized names. Each numeric field starts at a sentinel, so a reading missing from the input
 * stays recognisable once Gson fills the object. This works because Gson runs the implicit
 * no-argument constructor, and with it the field initialisers, before copying in the fields it
 * finds. When Gson is built to skip fields without Expose, the two string fields take no part.
 */
package com.altania.tdworkoutrecordmgr.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 详细访问信息分帧数据
 *
 */

public class WorkoutDetailData {
    /**
     * -1 is the "no reading" value shared by heart rate, speed, step frequency, swolf, paddling
     * frequency, calorie and times. A caller has to test for it before treating a value as a real
     * reading.
     */
    @Expose
    @SerializedName("heartRate")
    private int heartRate = -1;
    @Expose
    @SerializedName("speed")
    private int speed = -1;
    @Expose
    @SerializedName("stepFrequency")
    private int stepFrequency = -1;
    @Expose
    @SerializedName("swolf")
    private int swolf = -1;
    @Expose
    @SerializedName("paddlingFrequency")
    private int paddlingFrequency = -1;
    /**
     * Elevation starts at -100000 instead of -1, so real small negative elevations stay distinct
     * from the unset default.
     */
    @Expose
    @SerializedName("elevation")
    private int elevation = -100000;
    /**
     * This field has no Expose annotation, so a Gson that skips unmarked fields neither writes nor
     * reads it. A default Gson still maps it under "extrasData".
     */
    @SerializedName("extrasData")
    private String extrasData;
    @Expose
    @SerializedName("calorie")
    private int calorie = -1;
    @Expose
    @SerializedName("times")
    private int times = -1;

    /**
     * Like the extras string, this is skipped by an expose-only Gson; it stays null when absent.
     */
    @SerializedName("reserve")
    private String reserve;

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(int stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public int getSwolf() {
        return swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    public int getPaddlingFrequency() {
        return paddlingFrequency;
    }

    public void setPaddlingFrequency(int paddlingFrequency) {
        this.paddlingFrequency = paddlingFrequency;
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public String getExtrasData() {
        return extrasData;
    }

    public void setExtrasData(String extrasData) {
        this.extrasData = extrasData;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, so an unset one shows as 'null'.
        return "WorkoutDetailData{"
                + "heartRate=" + heartRate
                + ", speed=" + speed
                + ", stepFrequency=" + stepFrequency
                + ", swolf=" + swolf
                + ", paddlingFrequency=" + paddlingFrequency
                + ", elevation=" + elevation
                + ", extrasData='" + extrasData + '\''
                + ", calorie=" + calorie
                + ", times=" + times
                + ", reserve='" + reserve + '\''
                + '}';
    }
}
