package com.altania.tdworkoutrecordmgr.bean;

import com.google.gson.annotations.SerializedName;
import com.altania.tdlogsmodel.TdLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <运动实时信息实体>
 *
 */
public class WorkoutLinkageRealtime {
    /**
     * Gson maps all seventeen fields, but generateJsonResult writes only four of them.
     */
    private static final String TAG = "WorkoutLinkageRealtime";

    @SerializedName("timeStamp")
    private long mTimestamp;
    @SerializedName("heartRate")
    private int mHeartRate;
    @SerializedName("calorie")
    private long mCalorie;
    @SerializedName("totalAltitude")
    private long mTotalAltitude;
    @SerializedName("distance")
    private long mDistance;
    @SerializedName("step")
    private long mStep;
    @SerializedName("duration")
    private long mDuration;
    @SerializedName("pace")
    private long mPace;
    @SerializedName("cadence")
    private int mCadence;
    @SerializedName("totalRise")
    private long mTotalRise;
    @SerializedName("totalDescend")
    private long mTotalDescend;
    @SerializedName("operatorType")
    private int mOperatorType;
    @SerializedName("aerobicTE")
    private int mAerobicTe;
    @SerializedName("anaerobicTE")
    private int mAnaerobicTE;
    @SerializedName("performanceCondition")
    private int mPerformanceCondition;
    @SerializedName("recoveryTime")
    private long mRecoveryTime;
    @SerializedName("maxMET")
    private long mMaxMET;

    /**
     * Builds a JSON object with only timeStamp, heartRate, calorie and step; the other fields
     * appear only through Gson or the getters. If a put throws, the error is logged and the object
     * is returned with whatever keys were already written.
     */
    public JSONObject generateJsonResult() {
        JSONObject workoutJsonObj = new JSONObject();
        try {
            // The key is "timeStamp" with a capital S, matching the @SerializedName on mTimestamp.
            workoutJsonObj.put("timeStamp", mTimestamp);
            workoutJsonObj.put("heartRate", mHeartRate);
            workoutJsonObj.put("calorie", mCalorie);
            workoutJsonObj.put("step", mStep);
        }
        catch (JSONException jsonException) {
            // The exception is not rethrown; the caller still receives the object.
            TdLogUtil.e(TAG, "put data in json failed.");
        }
        return workoutJsonObj;
    }

    /**
     * @return 返回 mAerobicTe
     */
    public int getAerobicTe() {
        return mAerobicTe;
    }

    /**
     * @return 返回 mAnaerobicTE
     */
    public int getAnaerobicTE() {
        return mAnaerobicTE;
    }

    /**
     * @return 返回 mCadence
     */
    public int getCadence() {
        return mCadence;
    }

    /**
     * @return 返回 mCalorie
     */
    public long getCalorie() {
        return mCalorie;
    }

    /**
     * @return 返回 mDistance
     */
    public long getDistance() {
        return mDistance;
    }

    /**
     * @return 返回 mDuration
     */
    public long getDuration() {
        return mDuration;
    }

    /**
     * @return 返回 mHeartRate
     */
    public int getHeartRate() {
        return mHeartRate;
    }

    /**
     * @return 返回 mMaxMET
     */
    public long getMaxMET() {
        return mMaxMET;
    }

    /**
     * @return 返回 mOperatorType
     */
    public int getOoperatorType() {
        // The getter name is spelled with a double "o"; callers must use that exact name, while
        // the setter is spelled setOperatorType.
        return mOperatorType;
    }

    /**
     * @return 返回 mPace
     */
    public long getPace() {
        return mPace;
    }

    /**
     * @return 返回 mPerformanceCondition
     */
    public int getPerformanceCondition() {
        return mPerformanceCondition;
    }

    /**
     * @return 返回 mRecoveryTime
     */
    public long getRecoveryTime() {
        return mRecoveryTime;
    }

    /**
     * @return 返回 mStep
     */
    public long getStep() {
        return mStep;
    }

    /**
     * @return 返回 mTimestamp
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * @return 返回 mTotalAltitude
     */
    public long getTotalAltitude() {
        return mTotalAltitude;
    }

    /**
     * @return 返回 mTotalDescend
     */
    public long getTotalDescend() {
        return mTotalDescend;
    }

    /**
     * @return 返回 mTotalRise
     */
    public long getTotalRise() {
        return mTotalRise;
    }

    /**
     * @param mAerobicTe 设置 mAerobicTe
     */
    public void setAerobicTe(int mAerobicTe) {
        this.mAerobicTe = mAerobicTe;
    }

    /**
     * @param mAnaerobicTE 设置 mAnaerobicTE
     */
    public void setAnaerobicTE(int mAnaerobicTE) {
        this.mAnaerobicTE = mAnaerobicTE;
    }

    /**
     * @param mCadence 设置 mCadence
     */
    public void setCadence(int mCadence) {
        this.mCadence = mCadence;
    }

    /**
     * @param mCalorie 设置 mCalorie
     */
    public void setCalorie(long mCalorie) {
        this.mCalorie = mCalorie;
    }

    /**
     * @param mDistance 设置 mDistance
     */
    public void setDistance(long mDistance) {
        this.mDistance = mDistance;
    }

    /**
     * @param mDuration 设置 mDuration
     */
    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    /**
     * @param mHeartRate 设置 mHeartRate
     */
    public void setHeartRate(int mHeartRate) {
        this.mHeartRate = mHeartRate;
    }

    /**
     * @param mMaxMET 设置 mMaxMET
     */
    public void setMaxMET(long mMaxMET) {
        this.mMaxMET = mMaxMET;
    }

    /**
     * @param mOperatorType 设置 mOperatorType
     */
    public void setOperatorType(int mOperatorType) {
        this.mOperatorType = mOperatorType;
    }

    /**
     * @param mPace 设置 mPace
     */
    public void setPace(long mPace) {
        this.mPace = mPace;
    }

    /**
     * @param mPerformanceCondition 设置 mPerformanceCondition
     */
    public void setPerformanceCondition(int mPerformanceCondition) {
        this.mPerformanceCondition = mPerformanceCondition;
    }

    /**
     * @param mRecoveryTime 设置 mRecoveryTime
     */
    public void setRecoveryTime(long mRecoveryTime) {
        this.mRecoveryTime = mRecoveryTime;
    }

    /**
     * @param mStep 设置 mStep
     */
    public void setStep(long mStep) {
        this.mStep = mStep;
    }

    /**
     * @param mTimestamp 设置 mTimestamp
     */
    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    /**
     * @param mTotalAltitude 设置 mTotalAltitude
     */
    public void setTotalAltitude(long mTotalAltitude) {
        this.mTotalAltitude = mTotalAltitude;
    }

    /**
     * @param mTotalDescend 设置 mTotalDescend
     */
    public void setTotalDescend(long mTotalDescend) {
        this.mTotalDescend = mTotalDescend;
    }

    /**
     * @param mTotalRise 设置 mTotalRise
     */
    public void setTotalRise(long mTotalRise) {
        this.mTotalRise = mTotalRise;
    }
}
