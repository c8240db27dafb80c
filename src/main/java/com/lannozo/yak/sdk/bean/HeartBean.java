/*
 * Pairs one heart-rate value with the time it was taken; the time is kept as a string that is
 * neither parsed nor checked, and both fields can be replaced after construction.
 */
package com.lannozo.yak.sdk.bean;

/**
 * 手环心率单项测试 心率数据
 */

public class HeartBean {

    /** 心率时间 */
    private String time;

    /** 心率值 */
    private int heartValue;


    public HeartBean(String time, int heartValue) {
        this.time = time;
        this.heartValue = heartValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    @Override
    public String toString() {
        // A null time prints as the text null inside the quotes.
        return "HeartBean{" +
                "time='" + time + '\'' +
                ", heartValue=" + heartValue +
                '}';
    }
}
