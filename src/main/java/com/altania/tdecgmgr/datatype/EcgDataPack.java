/*
 * Describes one ECG data segment, mapped field by field to snake_case JSON keys by Gson: start and
 * end times, arrhythmia type and average rate, user symptom, version and the filtered sample
 * values. The @Expose fields are the subset kept when Gson excludes unannotated fields, which
 * drops ecgFilterDataLen, arrhyReserve and userSymptomRaw. Nothing ties the counts to the array:
 * dataPointsCount, ecgFilterDataLen and filterDataPoints.length are set independently and never
 * checked against each other.
 */
package com.altania.tdecgmgr.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class EcgDataPack {
    @Expose
    @SerializedName("ecg_start_time")
    private long startTime;

    @Expose
    @SerializedName("ecg_end_time")
    private long endTime;

    @SerializedName("ecg_data_len")
    private int ecgFilterDataLen;

    @Expose
    @SerializedName("ecg_version")
    private String ecgVersion;

    @Expose
    @SerializedName("ecg_arrhy_type")
    private int ecgArrType;

    @Expose
    @SerializedName("ecg_arrhy_avg_rate")
    private int averageHeartRate;

    @SerializedName("ecg_arrhy_reserve")
    private String arrhyReserve;

    /**
     * userSymptom is a long, while userSymptomRaw keeps a separate string form; neither setter
     * updates the other.
     */
    @Expose
    @SerializedName("ecg_user_symptom")
    private long userSymptom;

    @SerializedName("ecg_user_symptom_raw")
    private String userSymptomRaw;

    @Expose
    @SerializedName("ecg_data_points_count")
    private int dataPointsCount;

    /**
     * Read from a JSON array of numbers under ecg_data_points; stays null when that key is absent.
     */
    @Expose
    @SerializedName("ecg_data_points")
    private float[] filterDataPoints;


    // region setter & getter
    public String getArrhyReserve() {
        return arrhyReserve;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public int getDataPointsCount() {
        return dataPointsCount;
    }

    public int getEcgArrType() {
        return ecgArrType;
    }

    public int getEcgFilterDataLen() {
        return ecgFilterDataLen;
    }

    public String getEcgVersion() {
        return ecgVersion;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it alters this pack.
     */
    public float[] getFilterDataPoints() {
        return filterDataPoints;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getUserSymptom() {
        return userSymptom;
    }

    public String getUserSymptomRaw() {
        return userSymptomRaw;
    }

    public void setArrhyReserve(String arrhyReserve) {
        this.arrhyReserve = arrhyReserve;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public void setDataPointsCount(int dataPointsCount) {
        this.dataPointsCount = dataPointsCount;
    }

    public void setEcgArrType(int ecgArrType) {
        this.ecgArrType = ecgArrType;
    }

    public void setEcgFilterDataLen(int ecgFilterDataLen) {
        this.ecgFilterDataLen = ecgFilterDataLen;
    }

    public void setEcgVersion(String ecgVersion) {
        this.ecgVersion = ecgVersion;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through here;
     * dataPointsCount is not updated to match.
     */
    public void setFilterDataPoints(float[] filterDataPoints) {
        this.filterDataPoints = filterDataPoints;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUserSymptom(long userSymptom) {
        this.userSymptom = userSymptom;
    }

    public void setUserSymptomRaw(String userSymptomRaw) {
        this.userSymptomRaw = userSymptomRaw;
    }
    // endregion

    @Override
    public String toString() {
        // Arrays.toString prints every sample, so a long recording yields a very long string; a
        // null array prints as null.
        return "EcgDataPack{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", ecgFilterDataLen=" + ecgFilterDataLen +
                ", ecgVersion='" + ecgVersion + '\'' +
                ", ecgArrType=" + ecgArrType +
                ", averageHeartRate=" + averageHeartRate +
                ", arrhyReserve='" + arrhyReserve + '\'' +
                ", userSymptom=" + userSymptom +
                ", userSymptomRaw='" + userSymptomRaw + '\'' +
                ", dataPointsCount=" + dataPointsCount +
                ", filterDataPoints=" + Arrays.toString(filterDataPoints) +
                '}';
    }
}
