/*
 * Holds the result of a reverse data sync as step, calorie and distance totals plus a list of
 * per-type records. The totals start at zero and the list starts empty with room for 16 entries.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each getter and setter routes its value through ResultUtils.commonFunc, both when reading and
 * when storing.
 */
public class ReverseSyncData {
    /**
     * 互发的步数
     */
    private int step = 0;

    /**
     * 互发的卡路里
     */
    private int calorie = 0;

    /**
     * 互发的距离
     */
    private int distance = 0;


    /**
     * 互发分类数据列表
     */
    private List<FitnessTotalData> motionDataList = new ArrayList<>(16);


    public int getCalorie() {
        return ResultUtils.commonFunc(calorie);
    }

    public int getDistance() {
        return ResultUtils.commonFunc(distance);
    }

    public List<FitnessTotalData> getMotionDataList() {
        return ResultUtils.commonFunc(motionDataList);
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

    public void setMotionDataList(List<FitnessTotalData> motionDataList) {
        this.motionDataList = ResultUtils.commonFunc(motionDataList);
    }

    public void setStep(int step) {
        this.step = ResultUtils.commonFunc(step);
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getter results, and prints the whole motion list
        // under the label totalData.
        return "ReverseSyncData{" +
                "step=" + step +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", totalData=" + motionDataList +
                '}';
    }
}
