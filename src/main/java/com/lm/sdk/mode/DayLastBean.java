/*
 * Mutable per-day summary for one device, identified by mac and a date string, holding a step
 * count and low and high values for heart rate and blood oxygen.
 */
package com.lm.sdk.mode;

public class DayLastBean {

    /**
     * Boxed Long, so it can be null, as it is after the no-argument constructor; unboxing a null
     * getId result throws NullPointerException.
     */
    private Long id;
    private String mac;
    /** yyyy-MM-dd  当日标识 */
    private String date ;
    /** 步数 */
    private int stepCount ;
    /** 低心率 */
    private int lowHeartRate ;
    /** 高心率 */
    private int highHeartRate ;
    /** 低血氧 */
    private int lowBloodOxygen;
    /** 高血氧 */
    private int highBloodOxygen;

    /**
     * Sets every field; the six trailing ints are positional, so swapping a low and a high
     * argument still compiles.
     */
    public DayLastBean(Long id, String mac, String date, int stepCount, int lowHeartRate, int highHeartRate, int lowBloodOxygen, int highBloodOxygen) {
        this.id = id;
        this.mac = mac;
        this.date = date;
        this.stepCount = stepCount;
        this.lowHeartRate = lowHeartRate;
        this.highHeartRate = highHeartRate;
        this.lowBloodOxygen = lowBloodOxygen;
        this.highBloodOxygen = highBloodOxygen;
    }

    /**
     * Leaves id, mac and date null and every int at zero.
     */
    public DayLastBean() {
    }

    public String getDate() {
        return date;
    }

    public int getHighBloodOxygen() {
        return highBloodOxygen;
    }

    public int getHighHeartRate() {
        return highHeartRate;
    }

    public Long getId() {
        return id;
    }

    public int getLowBloodOxygen() {
        return lowBloodOxygen;
    }

    public int getLowHeartRate() {
        return lowHeartRate;
    }

    public String getMac() {
        return mac;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHighBloodOxygen(int highBloodOxygen) {
        this.highBloodOxygen = highBloodOxygen;
    }

    public void setHighHeartRate(int highHeartRate) {
        this.highHeartRate = highHeartRate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLowBloodOxygen(int lowBloodOxygen) {
        this.lowBloodOxygen = lowBloodOxygen;
    }

    public void setLowHeartRate(int lowHeartRate) {
        this.lowHeartRate = lowHeartRate;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Setters store values as given; nothing checks that a low value stays at or below its high
     * counterpart.
     */
    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }
}
