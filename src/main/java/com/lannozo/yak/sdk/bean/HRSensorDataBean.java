/*
 * Carries one set of sensor readings as four plain int values: heart rate, blood oxygen, blood
 * pressure and blood sugar. All four are given together in the constructor, each can then be
 * changed on its own through its setter, and toString prints them in that same order.
 */
package com.lannozo.yak.sdk.bean;

/**
 * 传感器测试结果
 */

public class HRSensorDataBean extends BaseContentDataBean {
    /** 心率 */
    private int heart;
    /** 血氧 */
    private int bloodOxygen;
    /** 血压 */
    private int blood;
    /** 血糖 */
    private int bloodSugar;

    /**
     * Arguments are stored in order with no range check, so zero or negative readings are kept
     * exactly as given.
     */
    public HRSensorDataBean(int heart, int bloodOxygen, int blood, int bloodSugar) {
        this.heart = heart;
        this.bloodOxygen = bloodOxygen;
        this.blood = blood;
        this.bloodSugar = bloodSugar;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public int getBlood() {
        return blood;
    }

    public void setBlood(int blood) {
        this.blood = blood;
    }

    public int getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(int bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    @Override
    public String toString() {
        return "HRSensorDataBean{" +
                "heart=" + heart +
                ", bloodOxygen=" + bloodOxygen +
                ", blood=" + blood +
                ", bloodSugar=" + bloodSugar +
                '}';
    }
}
