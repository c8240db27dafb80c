package com.altania.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * BreathHrvInfo
 *
 * define BreathHrvInfo
 */

public class BreathHrvInfo {

    /**
     * hrvEndTime has no Expose, unlike the other two fields, so Expose-only Gson drops it in both
     * directions.
     */
    @Expose
    @SerializedName("hrv_total")
    private float totalHrv;//hrv 数值
    @Expose
    @SerializedName("hrv_time")
    private long hrvTime;//时间

    @SerializedName("hrv_end_time")
    private long hrvEndTime;//结束时间

    public long getHrvEndTime() {
        return hrvEndTime;
    }

    public long getHrvTime() {
        return hrvTime;
    }

    public float getTotalHrv() {
        return totalHrv;
    }

    /**
     * set HrvEndTime
     *
     * @param hrvEndTime long
     */
    public void setHrvEndTime(long hrvEndTime) {
        this.hrvEndTime = hrvEndTime;
    }

    /**
     * set HrvTime
     *
     * @param hrvTime long
     */
    public void setHrvTime(long hrvTime) {
        this.hrvTime = hrvTime;
    }

    /**
     * set TotalHrv
     *
     * @param totalHrv float
     */
    public void setTotalHrv(float totalHrv) {
        this.totalHrv = totalHrv;
    }


    /**
     * get to string
     *
     * @return  java.lang.String
     */
    @Override
    public String toString() {
        // hrvEndTime is left out of this output.
        return "BreathHrvInfo{" +
                "hrvTime=" + hrvTime +
                ", totalHrv=" + totalHrv +
                '}';
    }
}
