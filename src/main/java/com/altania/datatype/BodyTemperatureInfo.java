/*
 * Holds one temperature measurement: body, skin and ambient temperatures kept as strings, plus a
 * result status code, a status message and a time. The setters for the temperatures, the status
 * and the time pass the value through ResultUtils.commonFunc first. The String setters store its
 * result without a cast, and the numeric ones cast it back to int or long. Gson decoding writes
 * the fields directly and bypasses these setters.
 */
package com.altania.datatype;

import com.google.gson.annotations.SerializedName;
import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * BodyTemperatureInfo
 *
 * define BodyTemperatureInfo
 */

public class BodyTemperatureInfo {

    /**
     * The three temperatures are strings, so any number formatting is up to whoever fills or reads
     * them.
     */
    @SerializedName("bti_bt")
    private String bodyTemperature;//体温

    @SerializedName("bti_st")
    private String skinTemperature;//皮肤温度

    @SerializedName("bti_at")
    private String ambientTemperature;//环境温度

    @SerializedName("bti_mrs")
    private int measureResultStatus;//测量结果状态

    @SerializedName("bti_mrsMsg")
    private String measureResultStatusMsg;//测量结果状态信息

    /**
     * time_info is the same JSON key the blood pressure model uses for its time.
     */
    @SerializedName("time_info")
    private long timeInfo;//时间

    public String getAmbientTemperature() {
        return ambientTemperature;
    }

    public String getBodyTemperature() {
        return bodyTemperature;
    }

    public int getMeasureResultStatus() {
        return measureResultStatus;
    }

    public String getMeasureResultStatusMsg() {
        return measureResultStatusMsg;
    }

    public String getSkinTemperature() {
        return skinTemperature;
    }

    public long getTimeInfo() {
        return timeInfo;
    }

    /**
     * set AmbientTemperature
     *
     * @param ambientTemperature String
     */
    public void setAmbientTemperature(String ambientTemperature) {
        this.ambientTemperature = ResultUtils.commonFunc(ambientTemperature);
    }

    /**
     * set BodyTemperature
     *
     * @param bodyTemperature String
     */
    public void setBodyTemperature(String bodyTemperature) {
        this.bodyTemperature = ResultUtils.commonFunc(bodyTemperature);
    }

    /**
     * set MeasureResultStatus
     *
     * @param measureResultStatus int
     */
    public void setMeasureResultStatus(int measureResultStatus) {
        this.measureResultStatus = (int) ResultUtils.commonFunc(measureResultStatus);
    }

    /**
     * set MeasureResultStatusMsg
     *
     * @param measureResultStatusMsg String
     */
    public void setMeasureResultStatusMsg(String measureResultStatusMsg) {
        // Unlike the other setters, this one stores the message exactly as given, with no
        // commonFunc step.
        this.measureResultStatusMsg = measureResultStatusMsg;
    }

    /**
     * set SkinTemperature
     *
     * @param skinTemperature String
     */
    public void setSkinTemperature(String skinTemperature) {
        this.skinTemperature = ResultUtils.commonFunc(skinTemperature);
    }

    /**
     * set TimeInfo
     *
     * @param timeInfo long
     */
    public void setTimeInfo(long timeInfo) {
        this.timeInfo = (long) ResultUtils.commonFunc(timeInfo);
    }

    /**
     * get to String
     *
     * @return java.lang.String
     */
    @Override
    public String toString() {
        // toString prints every field except measureResultStatusMsg.
        return "BodyTemperatureInfo{" +
                "bodyTemperature=" + bodyTemperature +
                ", skinTemperature=" + skinTemperature +
                ", ambientTemperature=" + ambientTemperature +
                ", measureResultStatus=" + measureResultStatus +
                ", timeInfo=" + timeInfo +
                '}';
    }
}
