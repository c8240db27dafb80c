/*
 * Carries one workout status change: a workout type, an operate type and an operation time. Gson
 * maps these fields by their @SerializedName keys, or the setters fill them. generateJsonResult
 * copies the three fields into a new JSONObject under the same keys. If a put fails, the error is
 * only logged and the partly filled object is still returned.
 */
package com.altania.tdworkoutrecordmgr.bean;

import com.google.gson.annotations.SerializedName;
import com.altania.tdlogsmodel.TdLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <运动状态信息实体>
 *
 */
public class WorkoutLinkageStatus {
    private static final String TAG = "WorkoutLinkageStatus";

    @SerializedName("workoutType")
    private int mWorkoutType;
    @SerializedName("operateType")
    private int mOperateType;
    @SerializedName("operationTime")
    private long mOperationTime;

    /**
     * Each call builds a fresh object that reflects the field values at the moment of the call, so
     * it must be called again after any setter change.
     */
    public JSONObject generateJsonResult() {
        JSONObject workoutJsonObj = new JSONObject();
        try {
            workoutJsonObj.put("workoutType", mWorkoutType);
            workoutJsonObj.put("operateType", mOperateType);
            workoutJsonObj.put("operationTime", mOperationTime);
        }
        catch (JSONException jsonException) {
            TdLogUtil.e(TAG, "put data in json failed.");
        }
        return workoutJsonObj;
    }

    /**
     * @return 返回 mOperateType
     */
    public int getOperateType() {
        return mOperateType;
    }

    /**
     * @return 返回 mOperationTime
     */
    public long getOperationTime() {
        return mOperationTime;
    }

    /**
     * @return 返回 mWorkoutType
     */
    public int getWorkoutType() {
        return mWorkoutType;
    }

    /**
     * @param mOperateType 设置 mOperateType
     */
    public void setOperateType(int mOperateType) {
        this.mOperateType = mOperateType;
    }

    /**
     * @param mOperationTime 设置 mOperationTime
     */
    public void setOperationTime(long mOperationTime) {
        this.mOperationTime = mOperationTime;
    }

    /**
     * @param mWorkoutType 设置 mWorkoutType
     */
    public void setWorkoutType(int mWorkoutType) {
        this.mWorkoutType = mWorkoutType;
    }
}
