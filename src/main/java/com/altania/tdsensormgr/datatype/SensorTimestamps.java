/*
 * Holds one long timestamp per sensor stream (PPG, gyroscope and acceleration), mapped to the JSON
 * keys ppg, gyro and acc. Fields are 0 until set, and SensorData.reset swaps in a new instance,
 * which returns all three to 0.
 */
package com.altania.tdsensormgr.datatype;

import com.google.gson.annotations.SerializedName;

/**
 * 所有传感器数据时间戳
 */
public class SensorTimestamps {
    // PPG数据时间戳
    @SerializedName("ppg")
    private long ppgTimestamp;

    // 陀螺仪数据时间戳
    @SerializedName("gyro")
    private long gyroTimestamp;

    // 加速度数据时间戳
    @SerializedName("acc")
    private long accTimestamp;

    // 生成getter方法
    public long getAccTimestamp() {
        return accTimestamp;
    }

    public long getGyroTimestamp() {
        return gyroTimestamp;
    }

    public long getPpgTimestamp() {
        return ppgTimestamp;
    }

    // 生成setter方法
    public void setAccTimestamp(long accTimestamp) {
        this.accTimestamp = accTimestamp;
    }

    public void setGyroTimestamp(long gyroTimestamp) {
        this.gyroTimestamp = gyroTimestamp;
    }

    public void setPpgTimestamp(long ppgTimestamp) {
        this.ppgTimestamp = ppgTimestamp;
    }
}
