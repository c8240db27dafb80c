package com.altania.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * BloodCycleInfo
 *
 * define BloodCycleInfo
 */

public class BloodCycleInfo {
    /**
     * Only fields marked with Expose are written or read when Gson is built to exclude fields
     * without that annotation. The JSON keys come from SerializedName, so renaming a field leaves
     * its wire name unchanged.
     */
    @Expose
    @SerializedName("measureMode")
    private int measureMode;//血氧测量方式

    /**
     * Night start and end times are longs, while the frequency, switch and mode fields are ints.
     * The JSON values must fit those types.
     */
    @Expose
    @SerializedName("nightEndTime")
    private long nightEndTime;//血氧循环夜间结束时间

    @Expose
    @SerializedName("nightFreq")
    private int nightFreq;//血氧循环夜间测量频率

    @Expose
    @SerializedName("nightStartTime")
    private long nightStartTime;//血氧循环夜间开始时间

    @Expose
    @SerializedName("nightSwitch")
    private int nightSwitch;//血氧循环夜间开关

    @Expose
    @SerializedName("dayFreq")
    private int dayFreq;//血氧循环白天测量频率

    /**
     * This class has setters only, so its values are meant to be serialized outward and not read
     * back in Java code.
     */
    @Expose
    @SerializedName("planRepeat")
    private int planRepeat;//计划重复方式

    @Expose
    @SerializedName("planStartTime")
    private long planStartTime;//计划开始时间

    @Expose
    @SerializedName("planStatus")
    private int planStatus;//计划状态


    /**
     * set Day Freq
     *
     * @param dayFreq int
     */
    public void setDayFreq(int dayFreq) {
        this.dayFreq = dayFreq;
    }

    /**
     * set Measure Mode
     *
     * @param measureMode int
     */
    public void setMeasureMode(int measureMode) {
        this.measureMode = measureMode;
    }

    /**
     * set Night End Time
     *
     * @param nightEndTime long
     */
    public void setNightEndTime(long nightEndTime) {
        this.nightEndTime = nightEndTime;
    }

    /**
     * set Night Freq
     *
     * @param nightFreq int
     */
    public void setNightFreq(int nightFreq) {
        this.nightFreq = nightFreq;
    }

    /**
     * set Night Start Time
     *
     * @param nightStartTime long
     */
    public void setNightStartTime(long nightStartTime) {
        this.nightStartTime = nightStartTime;
    }

    /**
     * set Night Switch
     *
     * @param nightSwitch int
     */
    public void setNightSwitch(int nightSwitch) {
        this.nightSwitch = nightSwitch;
    }

    /**
     * set Plan Repeat
     *
     * @param planRepeat int
     */
    public void setPlanRepeat(int planRepeat) {
        this.planRepeat = planRepeat;
    }

    /**
     * set Plan Start Time
     *
     * @param planStartTime long
     */
    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    /**
     * set Plan Status
     *
     * @param planStatus int
     */
    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }
}
