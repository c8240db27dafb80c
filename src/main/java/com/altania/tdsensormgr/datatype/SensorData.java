/*
 * Groups one batch of sensor readings for Gson: a SensorTimestamps record plus lists of PPG,
 * acceleration and gyroscope entries, serialized under timestamps, ppgs, accs and gyros. Every
 * field starts non-null, so callers can read the lists and append to them without null checks
 * until a setter stores null.
 */
package com.altania.tdsensormgr.datatype;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器数据
 */
public class SensorData {
    // 传感器数据时间戳
    @SerializedName("timestamps")
    private SensorTimestamps timestamps = new SensorTimestamps();

    // PPG数据
    @SerializedName("ppgs")
    private List<PpgData> ppgs = new ArrayList<>();

    // 加速度数据
    @SerializedName("accs")
    private List<AccData> accs = new ArrayList<>();

    // 陀螺仪数据
    @SerializedName("gyros")
    private List<GyroData> gyros = new ArrayList<>();

    // 生成getter方法
    public List<AccData> getAccs() {
        return accs;
    }

    public List<GyroData> getGyros() {
        return gyros;
    }

    public List<PpgData> getPpgs() {
        return ppgs;
    }

    public SensorTimestamps getTimestamps() {
        return timestamps;
    }

    //重置传感器数据
    public void reset() {
        // The timestamps object is replaced, but the lists are cleared in place, so a list fetched
        // earlier through a getter or handed in through a setter is emptied as well.
        timestamps = new SensorTimestamps();
        this.ppgs.clear();
        this.accs.clear();
        this.gyros.clear();
    }

    // 生成setter方法
    public void setAccs(List<AccData> accs) {
        this.accs = accs;
    }

    public void setGyros(List<GyroData> gyros) {
        this.gyros = gyros;
    }

    public void setPpgs(List<PpgData> ppgs) {
        this.ppgs = ppgs;
    }

    public void setTimestamps(SensorTimestamps timestamps) {
        this.timestamps = timestamps;
    }
}
