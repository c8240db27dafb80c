/*
 * Holds one blood pressure reading (high and low pressure, pulse and a time), with a Gson key name
 * for each field. Every setter except setDatatype passes its argument through
 * ResultUtils.commonFunc and casts the result back to the field's type before storing it. Gson
 * writes fields directly by reflection, so values decoded from JSON skip that step and are stored
 * as received.
 */
package com.altania.datatype;

import com.google.gson.annotations.SerializedName;
import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * BloodPressureInfo
 *
 * define BloodPressureInfo
 */

public class BloodPressureInfo {

    @SerializedName("bpi_hp")
    private int highPressure;//高压
    @SerializedName("bpi_lp")
    private int lowPressure;//低压
    @SerializedName("bpi_pulse")
    private int pulse;//脉搏
    @SerializedName("time_info")
    private long timeInfo;//时间

    /**
     * datatype is kept under the key data_type but is not printed by toString.
     */
    @SerializedName("data_type")
    private long datatype;

    public int getHighPressure() {
        return highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public int getPulse() {
        return pulse;
    }

    public long getTimeInfo() {
        return timeInfo;
    }

    /**
     * set Datatype
     *
     * @param datatype long
     */
    public void setDatatype(long datatype) {
        this.datatype = datatype;
    }

    /**
     * set HighPressure
     *
     * @param highPressure int
     */
    public void setHighPressure(int highPressure) {
        this.highPressure = (int) ResultUtils.commonFunc(highPressure);
    }

    /**
     * set LowPressure
     *
     * @param lowPressure int
     */
    public void setLowPressure(int lowPressure) {
        this.lowPressure = (int) ResultUtils.commonFunc(lowPressure);
    }

    /**
     * set Pulse
     *
     * @param pulse int
     */
    public void setPulse(int pulse) {
        this.pulse = (int) ResultUtils.commonFunc(pulse);
    }

    /**
     * set TimeInfo
     *
     * @param timeInfo long
     */
    public void setTimeInfo(long timeInfo) {
        // Here the cast is to long, so the time keeps its full width rather than being cut to int.
        this.timeInfo = (long) ResultUtils.commonFunc(timeInfo);
    }

    /**
     * get to String
     *
     * @return java.lang.String
     */
    @Override
    public String toString() {
        return "BloodPressureInfo{" +
                "highPressure=" + highPressure +
                ", lowPressure=" + lowPressure +
                ", pulse=" + pulse +
                ", timeInfo=" + timeInfo +
                '}';
    }
}
