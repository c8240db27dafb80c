/*
 * Holds one stress assessment as a plain Gson data object: a start and end time, a score and a
 * grade, each read and written through a matching getter and setter with no checks or conversion.
 * @Expose and @SerializedName tie every field to a snake_case JSON key, so a Gson built to skip
 * fields without @Expose still writes and reads all four.
 */
package com.altania.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 压力评估
 */

public class StressInfo {

    /**
     * 开始时间，精确到分
     */
    @Expose
    @SerializedName("stress_start_time")
    private long stressTime;

    /**
     * 结束时间，精确到分
     */
    @Expose
    @SerializedName("stress_end_time")
    private long stressEndTime;

    /**
     * 压力级别
     */
    @Expose
    @SerializedName("stress_score")
    private float stressScore;

    /**
     * 压力等级
     */
    @Expose
    @SerializedName("stress_grade")
    private float stressGrade;

    public long getStressEndTime() {
        return stressEndTime;
    }

    /**
     * The grade is a float like the score, so whatever fraction arrives in stress_grade is kept as
     * is.
     */
    public float getStressGrade() {
        return stressGrade;
    }

    public float getStressScore() {
        return stressScore;
    }

    /**
     * Returns the start time, which travels as stress_start_time in JSON; there is no getter named
     * for the start.
     */
    public long getStressTime() {
        return stressTime;
    }

    public void setStressEndTime(long stressEndTime) {
        this.stressEndTime = stressEndTime;
    }

    public void setStressGrade(float stressGrade) {
        this.stressGrade = stressGrade;
    }

    public void setStressScore(float stressScore) {
        this.stressScore = stressScore;
    }

    public void setStressTime(long stressTime) {
        this.stressTime = stressTime;
    }

    @Override
    public String toString() {
        // Prints the raw field values under their Java names, not the JSON keys.
        return "StressInfo{" +
                "stressTime=" + stressTime +
                ", stressEndTime=" + stressEndTime +
                ", stressScore=" + stressScore +
                ", stressGrade=" + stressGrade +
            '}';
    }
}
