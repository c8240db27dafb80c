/*
 * Holds one operation request as four mutable values (a workout type, an operate type, a time and
 * a callback), all set by the constructor and each replaceable by its own setter, with no checks
 * on any value.
 */
package com.altania.tdworkoutrecordmgr.bean;

import com.altania.wear.IBaseCommonCallback;

public class LinkageOperation {

    private int mWorkoutType;
    private int mOperateType;
    /**
     * Stored exactly as passed; no unit or clock is applied here.
     */
    private long mOperationTime;
    /**
     * Null is accepted, and getLinkageCallback returns whatever was last set.
     */
    private IBaseCommonCallback mLinkageCallback;

    public LinkageOperation(int workoutType, int operateType, long operationTime, IBaseCommonCallback
            linkageCallback) {
        mWorkoutType = workoutType;
        mOperateType = operateType;
        mOperationTime = operationTime;
        mLinkageCallback = linkageCallback;
    }

    public IBaseCommonCallback getLinkageCallback() {
        return mLinkageCallback;
    }

    public int getOperateType() {
        return mOperateType;
    }

    public long getOperationTime() {
        return mOperationTime;
    }

    public int getWorkoutType() {
        return mWorkoutType;
    }

    /**
     * Code that already read the old callback keeps its reference; only later reads see the new
     * one.
     */
    public void setLinkageCallback(IBaseCommonCallback linkageCallback) {
        mLinkageCallback = linkageCallback;
    }

    public void setOperateType(int operateType) {
        mOperateType = operateType;
    }

    public void setOperationTime(long operationTime) {
        mOperationTime = operationTime;
    }

    public void setWorkoutType(int workoutType) {
        mWorkoutType = workoutType;
    }
}
