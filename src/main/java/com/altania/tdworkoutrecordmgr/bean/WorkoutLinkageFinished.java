/*
 * Holds the summary figures of one finished workout as plain fields. Gson fills them through their
 * @SerializedName keys, or the setters fill them, and the getters read them back.
 * generateWorkoutFinishedJsonResult copies all seventeen fields into a fresh org.json JSONObject
 * under the same keys, so a caller can pass the result on without Gson. The class keeps no other
 * state and needs no call order; any field that has not been set reads as zero.
 */
package com.altania.tdworkoutrecordmgr.bean;

import com.google.gson.annotations.SerializedName;
import com.altania.tdlogsmodel.TdLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <运动完成信息实体>
 *
 */
public class WorkoutLinkageFinished {
    /**
     * Log tag passed to TdLogUtil.e when a put into the JSON result throws.
     */
    private static final String TAG = "WorkoutLinkageFinished";
    @SerializedName("workoutRecordId")
    private int mWorkoutRecordId;
    @SerializedName("startTime")
    private long mStartTime;
    @SerializedName("endTime")
    private long mEndTime;
    @SerializedName("workoutType")
    private int mWorkoutType;
    /**
     * The two heart-rate keys differ in letter case ("ABSpeak" against "ABSPeak"), and JSON keys
     * are case-sensitive, so each must be kept exactly as written here and in its matching put
     * call.
     */
    @SerializedName("workoutHrABSpeakMax")
    private int mWorkoutHrAbsPeakMax;
    @SerializedName("workoutHrABSPeakMin")
    private int mWorkoutHrAbsPeakMin;
    @SerializedName("workoutClimb")
    private long mWorkoutClimb;
    /**
     * Held as a long though its setter takes an int; Gson writes the field directly, so parsed
     * JSON can hold values outside the int range that the setter can't produce.
     */
    @SerializedName("workoutEtrainingEffect")
    private long mWorkoutEtrainingEffect;
    @SerializedName("workoutMaxMET")
    private long mWorkoutMaxMet;
    @SerializedName("workoutRecoveryTime")
    private int mWorkoutRecoveryTime;
    @SerializedName("workoutExerciseDuration")
    private long mWorkoutExerciseDuration;
    @SerializedName("workoutLoadPeak")
    private long mWorkoutLoadPeak;
    @SerializedName("workoutRecordCalorie")
    private long mWorkoutRecordCalorie;
    @SerializedName("workoutRecordDistance")
    private long mWorkoutRecordDistance;
    @SerializedName("workoutRecordSpeed")
    private int mWorkoutRecordSpeed;
    @SerializedName("workoutRecordTotalTime")
    private long mWorkoutRecordTotalTime;
    @SerializedName("workoutRecordStep")
    private long mWorkoutRecordStep;

    /**
     * Builds a new JSONObject on every call, so editing the returned object does not touch this
     * bean, and later setter calls do not show up in an object already returned.
     */
    public JSONObject generateWorkoutFinishedJsonResult() {
        JSONObject workoutFinishedJsonObj = new JSONObject();
        // If any put throws, the catch only logs it, and the object comes back holding just the
        // keys put before the failure; callers get no exception and must not assume all seventeen
        // keys are present.
        try {
            workoutFinishedJsonObj.put("workoutRecordId", mWorkoutRecordId);
            workoutFinishedJsonObj.put("startTime", mStartTime);
            workoutFinishedJsonObj.put("endTime", mEndTime);
            workoutFinishedJsonObj.put("workoutType", mWorkoutType);
            // int fields go through put(String, int) and long fields through put(String, long), so
            // each number keeps its Java width in the JSON.
            workoutFinishedJsonObj.put("workoutHrABSpeakMax", mWorkoutHrAbsPeakMax);
            workoutFinishedJsonObj.put("workoutHrABSPeakMin", mWorkoutHrAbsPeakMin);
            workoutFinishedJsonObj.put("workoutClimb", mWorkoutClimb);
            workoutFinishedJsonObj.put("workoutEtrainingEffect", mWorkoutEtrainingEffect);
            workoutFinishedJsonObj.put("workoutMaxMET", mWorkoutMaxMet);
            workoutFinishedJsonObj.put("workoutRecoveryTime", mWorkoutRecoveryTime);
            workoutFinishedJsonObj.put("workoutExerciseDuration", mWorkoutExerciseDuration);
            workoutFinishedJsonObj.put("workoutLoadPeak", mWorkoutLoadPeak);
            workoutFinishedJsonObj.put("workoutRecordCalorie", mWorkoutRecordCalorie);
            workoutFinishedJsonObj.put("workoutRecordDistance", mWorkoutRecordDistance);
            workoutFinishedJsonObj.put("workoutRecordSpeed", mWorkoutRecordSpeed);
            workoutFinishedJsonObj.put("workoutRecordTotalTime", mWorkoutRecordTotalTime);
            workoutFinishedJsonObj.put("workoutRecordStep", mWorkoutRecordStep);
        }
        catch (JSONException jsonException) {
            TdLogUtil.e(TAG, "put data in json failed.");
        }
        // Returned even after a logged failure, so the result is never null.
        return workoutFinishedJsonObj;
    }

    /**
     * @return 返回 mEndTime
     */
    public long getEndTime() {
        // Getters return the stored value as is, which is zero if neither a setter nor Gson has
        // written it.
        return mEndTime;
    }

    /**
     * @return 返回 mStartTime
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * @return 返回 mWorkoutClimb
     */
    public long getWorkoutClimb() {
        return mWorkoutClimb;
    }

    /**
     * @return 返回 mWorkoutEtrainingEffect
     */
    public long getWorkoutEtrainingEffect() {
        return mWorkoutEtrainingEffect;
    }

    /**
     * @return 返回 mWorkoutExerciseDuration
     */
    public long getWorkoutExerciseDuration() {
        return mWorkoutExerciseDuration;
    }

    /**
     * @return 返回 mWorkoutHrAbsPeakMax
     */
    public int getWorkoutHrAbsPeakMax() {
        return mWorkoutHrAbsPeakMax;
    }

    /**
     * @return 返回 mWorkoutHrAbsPeakMin
     */
    public int getWorkoutHrAbsPeakMin() {
        return mWorkoutHrAbsPeakMin;
    }

    /**
     * @return 返回 mWorkoutLoadPeak
     */
    public long getWorkoutLoadPeak() {
        return mWorkoutLoadPeak;
    }

    /**
     * @return 返回 mWorkoutMaxMet
     */
    public long getWorkoutMaxMet() {
        return mWorkoutMaxMet;
    }

    /**
     * @return 返回 mWorkoutRecordCalorie
     */
    public long getWorkoutRecordCalorie() {
        return mWorkoutRecordCalorie;
    }

    /**
     * @return 返回 mWorkoutRecordDistance
     */
    public long getWorkoutRecordDistance() {
        return mWorkoutRecordDistance;
    }

    /**
     * @return 返回 mWorkoutRecordId
     */
    public int getWorkoutRecordId() {
        return mWorkoutRecordId;
    }

    /**
     * @return 返回 mWorkoutRecordSpeed
     */
    public int getWorkoutRecordSpeed() {
        return mWorkoutRecordSpeed;
    }

    /**
     * @return 返回 mWorkoutRecordStep
     */
    public long getWorkoutRecordStep() {
        return mWorkoutRecordStep;
    }

    /**
     * @return 返回 mWorkoutRecordTotalTime
     */
    public long getWorkoutRecordTotalTime() {
        return mWorkoutRecordTotalTime;
    }

    /**
     * @return 返回 mWorkoutRecoveryTime
     */
    public int getWorkoutRecoveryTime() {
        return mWorkoutRecoveryTime;
    }

    /**
     * @return 返回 mWorkoutType
     */
    public int getWorkoutType() {
        return mWorkoutType;
    }

    /**
     * @param mEndTime 设置 mEndTime
     */
    public void setEndTime(long mEndTime) {
        // Start and end times are stored separately; nothing here checks that the end is not
        // before the start, and the JSON result passes both through unchanged.
        this.mEndTime = mEndTime;
    }

    /**
     * @param mStartTime 设置 mStartTime
     */
    public void setStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    /**
     * @param mWorkoutClimb 设置 mWorkoutClimb
     */
    public void setWorkoutClimb(long mWorkoutClimb) {
        this.mWorkoutClimb = mWorkoutClimb;
    }

    /**
     * @param mWorkoutEtrainingEffect 设置 mWorkoutEtrainingEffect
     */
    public void setWorkoutEtrainingEffect(int mWorkoutEtrainingEffect) {
        // Takes an int while the field is a long: the value widens with no loss, so 42 is stored
        // as 42L, but only values in the int range can be set this way.
        this.mWorkoutEtrainingEffect = mWorkoutEtrainingEffect;
    }

    /**
     * @param mWorkoutExerciseDuration 设置 mWorkoutExerciseDuration
     */
    public void setWorkoutExerciseDuration(long mWorkoutExerciseDuration) {
        this.mWorkoutExerciseDuration = mWorkoutExerciseDuration;
    }

    /**
     * @param mWorkoutHrAbsPeakMax 设置 mWorkoutHrAbsPeakMax
     */
    public void setWorkoutHrAbsPeakMax(int mWorkoutHrAbsPeakMax) {
        // The max and min heart-rate values are set independently; nothing here checks that the
        // min does not exceed the max.
        this.mWorkoutHrAbsPeakMax = mWorkoutHrAbsPeakMax;
    }

    /**
     * @param mWorkoutHrAbsPeakMin 设置 mWorkoutHrAbsPeakMin
     */
    public void setWorkoutHrAbsPeakMin(int mWorkoutHrAbsPeakMin) {
        this.mWorkoutHrAbsPeakMin = mWorkoutHrAbsPeakMin;
    }

    /**
     * @param mWorkoutLoadPeak 设置 mWorkoutLoadPeak
     */
    public void setWorkoutLoadPeak(int mWorkoutLoadPeak) {
        // Same int-to-long widening as setWorkoutEtrainingEffect.
        this.mWorkoutLoadPeak = mWorkoutLoadPeak;
    }

    /**
     * @param mWorkoutMaxMet 设置 mWorkoutMaxMet
     */
    public void setWorkoutMaxMet(int mWorkoutMaxMet) {
        // Same int-to-long widening as setWorkoutEtrainingEffect.
        this.mWorkoutMaxMet = mWorkoutMaxMet;
    }

    /**
     * @param mWorkoutRecordCalorie 设置 mWorkoutRecordCalorie
     */
    public void setWorkoutRecordCalorie(int mWorkoutRecordCalorie) {
        // Same int-to-long widening as setWorkoutEtrainingEffect.
        this.mWorkoutRecordCalorie = mWorkoutRecordCalorie;
    }

    /**
     * @param mWorkoutRecordDistance 设置 mWorkoutRecordDistance
     */
    public void setWorkoutRecordDistance(int mWorkoutRecordDistance) {
        // Same int-to-long widening as setWorkoutEtrainingEffect.
        this.mWorkoutRecordDistance = mWorkoutRecordDistance;
    }

    /**
     * @param mWorkoutRecordId 设置 mWorkoutRecordId
     */
    public void setWorkoutRecordId(int mWorkoutRecordId) {
        // Stored without any uniqueness or range check; zero and negative ids are kept as given.
        this.mWorkoutRecordId = mWorkoutRecordId;
    }

    /**
     * @param mWorkoutRecordSpeed 设置 mWorkoutRecordSpeed
     */
    public void setWorkoutRecordSpeed(int mWorkoutRecordSpeed) {
        this.mWorkoutRecordSpeed = mWorkoutRecordSpeed;
    }

    /**
     * @param mWorkoutRecordStep 设置 mWorkoutRecordStep
     */
    public void setWorkoutRecordStep(long mWorkoutRecordStep) {
        // Setters store their argument with no validation, so negative values pass straight into
        // the JSON result.
        this.mWorkoutRecordStep = mWorkoutRecordStep;
    }

    /**
     * @param mWorkoutRecordTotalTime 设置 mWorkoutRecordTotalTime
     */
    public void setWorkoutRecordTotalTime(long mWorkoutRecordTotalTime) {
        this.mWorkoutRecordTotalTime = mWorkoutRecordTotalTime;
    }

    /**
     * @param mWorkoutRecoveryTime 设置 mWorkoutRecoveryTime
     */
    public void setWorkoutRecoveryTime(int mWorkoutRecoveryTime) {
        this.mWorkoutRecoveryTime = mWorkoutRecoveryTime;
    }

    /**
     * @param mWorkoutType 设置 mWorkoutType
     */
    public void setWorkoutType(int mWorkoutType) {
        this.mWorkoutType = mWorkoutType;
    }
}
