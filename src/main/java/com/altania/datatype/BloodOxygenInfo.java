package com.altania.datatype;

import com.google.gson.annotations.SerializedName;

/**
 * BloodOxygenInfo
 *
 * define BloodOxygenInfo
 */

public class BloodOxygenInfo {
    /**
     * None of these fields carries Expose, so a Gson instance that requires Expose skips this
     * whole class. The wire keys are snake_case and differ from the field names.
     */
    @SerializedName("blood_oxygen_info")
    private int bloodOxygen;//血氧值

    @SerializedName("hri_info")
    private int heartRateInfo;//心率信息

    /**
     * Time is a long, the same width as the time fields in the other record types.
     */
    @SerializedName("time_info")
    private long timeInfo;//时间

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public int getHeartRateInfo() {
        return heartRateInfo;
    }

    public long getTimeInfo() {
        return timeInfo;
    }

    /**
     * set BloodOxygen
     *
     * @param bloodOxygen int
     */
    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    /**
     * set Heart Rate Info
     *
     * @param heartRateInfo int
     */
    public void setHeartRateInfo(int heartRateInfo) {
        this.heartRateInfo = heartRateInfo;
    }

    /**
     * set TimeInfo
     *
     * @param timeInfo long
     */
    public void setTimeInfo(long timeInfo) {
        this.timeInfo = timeInfo;
    }

}
