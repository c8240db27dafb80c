/*
 * Holds one blood pressure reading: a time string plus the systolic value in heightBp and the
 * diastolic value in lowBp. It does not extend BaseContentDataBean; DetailBloodBean holds a list
 * of these. Values are stored as given, with no range check.
 */
package com.lannozo.yak.sdk.bean;

/**
 * Yaak Blood
 */
public class BloodBean {
    /*时间*/
    private String time;
    /*收缩压*/
    private int heightBp;
    /*舒张压*/
    private int lowBp;

    public BloodBean(String time, int heightBp, int lowBp) {
        this.time = time;
        this.heightBp = heightBp;
        this.lowBp = lowBp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHeightBp() {
        return heightBp;
    }

    public void setHeightBp(int heightBp) {
        this.heightBp = heightBp;
    }

    public int getLowBp() {
        return lowBp;
    }

    public void setLowBp(int lowBp) {
        this.lowBp = lowBp;
    }

    @Override
    public String toString() {
        return "BloodBean{" +
                "time='" + time + '\'' +
                ", heightBp=" + heightBp +
                ", lowBp=" + lowBp +
                '}';
    }
}
