/*
 * Describes one day of blood oxygen readings: a start and end time, a reminder limit, and the
 * day's highest and lowest values, plus parallel buffers of readings and times with a record
 * count. Only the five annotated fields carry JSON keys; when Gson skips fields without @Expose,
 * the two buffers and the count are left out, otherwise they go out under their Java names.
 */
package com.altania.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 一天的 血氧 信息，此信息体来源于 泛型集合中的集合体，不应重复使用此定义
 */
public class TdGenMsgBloodOxygen {

    /**
     * 开始时间
     */
    @Expose
    @SerializedName("bo_start_time")
    private long startTime;

    /**
     * 结束时间
     */
    @Expose
    @SerializedName("bo_end_time")
    private long endTime;

    /**
     * 提醒 血氧
     */
    @Expose
    @SerializedName("bo_remind_limit")
    private int remindSpo2;

    /**
     * 最高 血氧
     */
    @Expose
    @SerializedName("bo_max")
    private int maxSpo2;

    /**
     * 最低 血氧
     */
    @Expose
    @SerializedName("bo_min")
    private int minSpo2;


    /**
     * 血氧 缓存
     */
    private int[] spo2Buffer;

    /**
     * 时间 缓存
     */
    private long[] timeBuffer;

    /**
     * 总共 血氧值 个数
     */
    private int spo2RecordNum;

    /**
     * Getters and setters pass values straight through with no range or order checks.
     */
    public long getEndTime() {
        return endTime;
    }

    public int getMaxSpo2() {
        return maxSpo2;
    }

    public int getMinSpo2() {
        return minSpo2;
    }

    public int getRemindSpo2() {
        return remindSpo2;
    }

    /**
     * Returns the stored array itself, so writes by the caller change this object's readings.
     */
    public int[] getSpo2Buffer() {
        return spo2Buffer;
    }

    /**
     * The count is set on its own; nothing here keeps it equal to the length of either buffer.
     */
    public int getSpo2RecordNum() {
        return spo2RecordNum;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns the stored time array itself, just as getSpo2Buffer returns its own array.
     */
    public long[] getTimeBuffer() {
        return timeBuffer;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMaxSpo2(int maxSpo2) {
        this.maxSpo2 = maxSpo2;
    }

    public void setMinSpo2(int minSpo2) {
        this.minSpo2 = minSpo2;
    }

    public void setRemindSpo2(int remindSpo2) {
        this.remindSpo2 = remindSpo2;
    }

    /**
     * Keeps the caller's array reference; later changes the caller makes to that array show up
     * here.
     */
    public void setSpo2Buffer(int[] spo2Buffer) {
        this.spo2Buffer = spo2Buffer;
    }

    public void setSpo2RecordNum(int spo2RecordNum) {
        this.spo2RecordNum = spo2RecordNum;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Nothing checks that the time buffer matches the SpO2 buffer in length.
     */
    public void setTimeBuffer(long[] timeBuffer) {
        this.timeBuffer = timeBuffer;
    }

    @Override
    public String toString() {
        // Leaves out both buffers and prints only the count, so large arrays never reach the log.
        return "TdGenMsgBloodOxygen{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", remindSpo2=" + remindSpo2 +
                ", maxSpo2=" + maxSpo2 +
                ", minSpo2=" + minSpo2 +
                ", spo2RecordNum=" + spo2RecordNum +
                '}';
    }
}
