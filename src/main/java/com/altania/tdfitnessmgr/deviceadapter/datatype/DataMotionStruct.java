/*
 * Carries one motion_struct record from a device as six ints: motion type, sleep type, calorie,
 * distance, step count and start time. When Gson maps this class, motionType and sleepType use the
 * JSON names motion_type and sleep_type, while calorie, distance, startTime and step keep their
 * Java field names. Every getter and setter passes its value through ResultUtils.commonFunc.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

import com.google.gson.annotations.SerializedName;
import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * Class name:DataMotionStruct <br/>
 * Class description:对应设备报告的motion_struct <br>
 * Param code start:
 *   motion_type(运动类型)
 *   sleep_type(睡眠类型)
 *   calorie(消耗卡路里)
 *   distance(距离)
 *   step(步数)
 *   startTime(开始时间)<br>
 * Param code end:
 */
public class DataMotionStruct {
    /**
     * 运动类型.
     */
    @SerializedName("motion_type")
    private int motionType;
    /**
     * 消耗卡路里.
     */
    private int calorie;
    /**
     * 距离.
     */
    private int distance;
    /**
     * 开始时间.
     */
    private int startTime;
    /**
     * 睡眠类型.
     */
    @SerializedName("sleep_type")
    private int sleepType;
    /**
     * 步数.
     */
    private int step;

    public int getCalorie() {
        return ResultUtils.commonFunc(calorie);
    }

    public int getDistance() {
        return ResultUtils.commonFunc(distance);
    }

    public int getMotionType() {
        return ResultUtils.commonFunc(motionType);
    }

    public int getSleepType() {
        return ResultUtils.commonFunc(sleepType);
    }

    public int getStartTime() {
        return ResultUtils.commonFunc(startTime);
    }

    public int getStep() {
        return ResultUtils.commonFunc(step);
    }

    public void setCalorie(int calorie) {
        this.calorie = ResultUtils.commonFunc(calorie);
    }

    public void setDistance(int distance) {
        this.distance = ResultUtils.commonFunc(distance);
    }

    public void setMotionType(int motionType) {
        this.motionType = ResultUtils.commonFunc(motionType);
    }

    public void setSleepType(int sleepType) {
        this.sleepType = ResultUtils.commonFunc(sleepType);
    }

    public void setStartTime(int startTime) {
        this.startTime = ResultUtils.commonFunc(startTime);
    }

    public void setStep(int step) {
        this.step = ResultUtils.commonFunc(step);
    }

    @Override
    public String toString() {
        // Reads the fields directly, so ResultUtils.commonFunc is not applied here. It also lists
        // step before calorie, which differs from the order the fields are declared in.
        return "DataMotionStruct{" + "motionType=" + motionType + ", step=" + step + ", calorie=" + calorie
                + ", distance=" + distance + ", sleepType=" + sleepType + ", startTime=" + startTime + '}';
    }
}
