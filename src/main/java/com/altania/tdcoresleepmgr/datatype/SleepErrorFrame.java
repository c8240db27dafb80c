/*
 * Holds one sleep error record: a start time, an end time and an error code, set through setters
 * and read through getters. On read, the end time and error code pass through
 * ResultUtils.commonFunc, while the start time comes back as stored.
 */
package com.altania.tdcoresleepmgr.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

public class SleepErrorFrame {
    public static final String TAG = "SleepErrorFrame";

    /**
     * start time
     */
    private long startTime;

    /**
     * end time
     */
    private long endTime;

    /**
     * error code
     */
    private int errorCode;

    public SleepErrorFrame() {
    }

    public long getEndTime() {
        return (long) ResultUtils.commonFunc(endTime);
    }

    public int getErrorCode() {
        return (int) ResultUtils.commonFunc(errorCode);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the values after ResultUtils.commonFunc.
        return "SleepErrorFrame{" + "startTime=" + startTime + ", " + "endTime=" + endTime + ", " + "errorCode="
            + errorCode + "}";
    }
}
