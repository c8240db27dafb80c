/*
 * Carries one sleep summary (night and nap durations, their start and end times, a target time and
 * a score) as eight int fields mapped to JSON keys. Only setters exist, so values leave the object
 * through Gson serialization or toString, never through a getter.
 */
package com.altania.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribesSleepData {

    /**
     * The key keeps its capital letter; Gson matches names case by case, so a payload using
     * "night_time" leaves this field at 0.
     */
    @Expose
    @SerializedName(value = "night_Time")
    private int nightTime;

    @Expose
    @SerializedName(value = "naps_Time")
    private int napsTime;

    /**
     * Start and end times are plain ints, so any time value must fit in 32 bits.
     */
    @Expose
    @SerializedName(value = "night_Start_Time")
    private int nightStartTime;

    @Expose
    @SerializedName(value = "night_End_Time")
    private int nightEndTime;

    @Expose
    @SerializedName(value = "naps_Start_Time")
    private int napsStartTime;

    @Expose
    @SerializedName(value = "naps_End_Time")
    private int napsEndTime;

    /**
     * Like the other seven fields, target_Time falls back to 0 when the JSON lacks the key.
     */
    @Expose
    @SerializedName(value = "target_Time")
    private int targetTime;

    /**
     * The score is an int, so a fractional score in the JSON cannot be held here exactly.
     */
    @Expose
    @SerializedName(value = "slp_Score")
    private int slpScore;

    /**
     * Setters store the value without range or order checks, so an end time earlier than its start
     * is accepted.
     */
    public void setNapsEndTime(int napsEndTime) {
        this.napsEndTime = napsEndTime;
    }

    public void setNapsStartTime(int napsStartTime) {
        this.napsStartTime = napsStartTime;
    }

    public void setNapsTime(int napsTime) {
        this.napsTime = napsTime;
    }

    public void setNightEndTime(int nightEndTime) {
        this.nightEndTime = nightEndTime;
    }

    public void setNightStartTime(int nightStartTime) {
        this.nightStartTime = nightStartTime;
    }

    public void setNightTime(int nightTime) {
        this.nightTime = nightTime;
    }

    public void setSlpScore(int slpScore) {
        this.slpScore = slpScore;
    }

    public void setTargetTime(int targetTime) {
        this.targetTime = targetTime;
    }

    @Override
    public String toString() {
        // Lists all eight fields, which makes it the only way to inspect them without serializing.
        return "SubscribesSleepData{" +
                "nightTime=" + nightTime +
                ", napsTime=" + napsTime +
                ", nightStartTime=" + nightStartTime +
                ", nightEndTime=" + nightEndTime +
                ", napsStartTime=" + napsStartTime +
                ", napsEndTime=" + napsEndTime +
                ", targetTime=" + targetTime +
                ", slpScore=" + slpScore +
                '}';
    }
}
