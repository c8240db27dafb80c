/*
 * Holds the header of one detail frame: a workout id, a group index, a timestamp, a time interval
 * and a data count. Gson maps it to JSON names that differ from several field names.
 */
package com.altania.tdworkoutrecordmgr.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 详细访问信息分帧信息
 *
 */

public class WorkoutDetailFH {
    @Expose
    @SerializedName("workoutId")
    private int workoutId;
    /**
     * framerNum is written and read as "workoutGroupIndex", and dataNum as "workoutDataCount";
     * code that handles the JSON must use those names.
     */
    @Expose
    @SerializedName("workoutGroupIndex")
    private int framerNum;
    /**
     * The timestamp is a long while the other fields are ints, so it can hold values beyond the
     * int range.
     */
    @Expose
    @SerializedName("workoutTimestamp")
    private long timeStamp;
    @Expose
    @SerializedName("workoutTimeInterval")
    private int timeInterval;
    @Expose
    @SerializedName("workoutDataCount")
    private int dataNum;
    /**
     * dataLength and bitmap carry neither Expose nor SerializedName. An expose-only Gson ignores
     * them, a default Gson uses the plain field names, and both start at 0.
     */
    private int dataLength;
    private int bitmap;

    public int getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(int workoutId) {
        this.workoutId = workoutId;
    }

    public int getFramerNum() {
        return framerNum;
    }

    public void setFramerNum(int framerNum) {
        this.framerNum = framerNum;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getDataNum() {
        return dataNum;
    }

    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "WorkoutDetailFH{"
                + "workoutId=" + workoutId
                + ", framerNum=" + framerNum
                + ", timeStamp=" + timeStamp
                + ", timeInterval=" + timeInterval
                + ", dataNum=" + dataNum
                + ", dataLength=" + dataLength
                + ", bitmap=" + bitmap
                + '}';
    }
}
