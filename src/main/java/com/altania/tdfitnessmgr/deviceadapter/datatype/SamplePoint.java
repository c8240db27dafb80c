/*
 * Describes one sample: its type code from FitnessDataType, value, start time, duration and
 * intensity. Gson uses the annotated JSON keys, and origUnit, origValue and updateFlag have none,
 * so they keep their field names. Setters and getters pass values through ResultUtils.commonFunc,
 * while the constructors assign directly.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

import com.google.gson.annotations.SerializedName;
import com.altania.tdcommonmodel.utils.ResultUtils;

public class SamplePoint {
    /**
     * -1 is the "not set" marker for origUnit and, in the no-argument constructor, for type. It
     * equals FitnessDataType.HW_FITNESS_DATA_UNKONW.
     */
    private static final int ORIG_UNIT_MEANINGLESS = -1;

    @SerializedName("data_point_start_time")
    private long startTime = 0;

    @SerializedName("data_point_duration")
    private int duration = 60;

    @SerializedName("data_point_type")
    private int type;

    @SerializedName("data_point_value")
    private int value;

    private int origUnit;

    private int origValue;

    private int updateFlag;

    @SerializedName("data_point_intentsive")
    private int intensive;

    /**
     * Gson uses a no-argument constructor when one exists. JSON without data_point_type therefore
     * leaves type at -1 and intensive at 0.
     */
    public SamplePoint() {
        type = ORIG_UNIT_MEANINGLESS;
        value = 0;
        origUnit = ORIG_UNIT_MEANINGLESS;
        origValue = 0;
        updateFlag = 0;
        intensive = 0;
    }

    /**
     * Stores type and value directly, without ResultUtils.commonFunc. startTime stays 0 and
     * duration stays 60 from their initializers.
     */
    public SamplePoint(int type, int value) {
        this.type = type;
        this.value = value;
        origUnit = ORIG_UNIT_MEANINGLESS;
        origValue = 0;
        updateFlag = 0;
        intensive = 0;
    }

    public int getDuration() {
        return ResultUtils.commonFunc(duration);
    }

    public int getIntensive() {
        return ResultUtils.commonFunc(intensive);
    }

    public int getOrigUnit() {
        return ResultUtils.commonFunc(origUnit);
    }

    public int getOrigValue() {
        return ResultUtils.commonFunc(origValue);
    }

    public long getStartTime() {
        return ResultUtils.commonFunc(startTime);
    }

    public int getType() {
        return ResultUtils.commonFunc(type);
    }

    public int getUpdateFlag() {
        return ResultUtils.commonFunc(updateFlag);
    }

    public int getValue() {
        return ResultUtils.commonFunc(value);
    }

    public void setDuration(int duration) {
        this.duration = ResultUtils.commonFunc(duration);
    }

    public void setIntensive(int intensive) {
        this.intensive = ResultUtils.commonFunc(intensive);
    }

    public void setOrigUnit(int origUnit) {
        this.origUnit = ResultUtils.commonFunc(origUnit);
    }

    public void setOrigValue(int origValue) {
        this.origValue = ResultUtils.commonFunc(origValue);
    }

    public void setStartTime(long startTime) {
        this.startTime = ResultUtils.commonFunc(startTime);
    }

    public void setType(int type) {
        this.type = ResultUtils.commonFunc(type);
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = ResultUtils.commonFunc(updateFlag);
    }

    public void setValue(int value) {
        this.value = ResultUtils.commonFunc(value);
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters. origUnit, origValue and
        // updateFlag are not printed.
        String str = "Sample{" +
                "startTime=" + startTime +
                ", duration=" + duration +
                ", type=" + type;

        // Sport and resting heart-rate samples label their value HRvalue. Every other type,
        // including -1, uses value.
        if (type == FitnessDataType.HW_FITNESS_DATA_SPORT_HR || type == FitnessDataType.HW_FITNESS_DATA_REST_HR) {// 心率类型特殊处理
            str += ", HRvalue=" + value;
        } else {
            str += ", value=" + value;
        }

        str += ", intensive=" + intensive +
                '}';

        return str;
    }
}
