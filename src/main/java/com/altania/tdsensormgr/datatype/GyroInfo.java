/*
 * Gson-mapped holder for one gyroscope sample: a long timestamp under time_info and three short
 * axis values read from the JSON keys r, a and b, with a getter and setter for each field.
 */
package com.altania.tdsensormgr.datatype;

import com.google.gson.annotations.SerializedName;

public class GyroInfo {
    @SerializedName("time_info")
    private long timeInfo;//时间戳

    /**
     * The JSON key r fills rAxis, and a and b fill aAxis and bAxis.
     */
    @SerializedName("r")
    private short rAxis;

    @SerializedName("a")
    private short aAxis;

    @SerializedName("b")
    private short bAxis;

    public long getTimeInfo() {
        return timeInfo;
    }

    public short getaAxis() {
        return aAxis;
    }

    public short getbAxis() {
        return bAxis;
    }

    public short getrAxis() {
        return rAxis;
    }

    public void setTimeInfo(long timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setaAxis(short aAxis) {
        this.aAxis = aAxis;
    }

    public void setbAxis(short bAxis) {
        this.bAxis = bAxis;
    }

    public void setrAxis(short rAxis) {
        this.rAxis = rAxis;
    }
}
