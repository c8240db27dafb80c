/*
 * Summarises today's motion: a total calorie count, a list of total motion records, and the result
 * of the last heart-rate detection. totalCalorie starts at 0, and getters and setters pass values
 * through ResultUtils.commonFunc.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class name:DataTodayTotalMotion <br/>
 * Class description:今日数据汇总<br>
 * Param code start: totalCalorie(总消耗卡路里)
 *   dataTotalMotions(总运动数据列表)
 *   lastHeartRateDetectRet(上次心率检测结果)<br>
 * Param code end:
 */
public class DataTodayTotalMotion {
    /**
     * 总消耗卡路里.
     */
    private int totalCalorie;
    /**
     * 总运动数据列表.
     */
    private List<DataTotalMotion> dataTotalMotions;
    /**
     * 上次心率检测结果.
     */
    private HeartRateDetectRet lastHeartRateDetectRet;

    /**
     * Fills both object members, so a new instance has no null members until a setter replaces
     * them. The list starts empty with room for 16 entries before it grows, and the
     * HeartRateDetectRet comes from its no-argument constructor.
     */
    public DataTodayTotalMotion() {
        dataTotalMotions = new ArrayList<>(16);
        lastHeartRateDetectRet = new HeartRateDetectRet();
    }

    public List<DataTotalMotion> getDataTotalMotions() {
        return ResultUtils.commonFunc(dataTotalMotions);
    }

    public HeartRateDetectRet getLastHeartRateDetectRet() {
        return ResultUtils.commonFunc(lastHeartRateDetectRet);
    }

    public int getTotalCalorie() {
        return ResultUtils.commonFunc(totalCalorie);
    }

    public void setDataTotalMotions(List<DataTotalMotion> dataTotalMotions) {
        this.dataTotalMotions = ResultUtils.commonFunc(dataTotalMotions);
    }

    public void setLastHeartRateDetectRet(HeartRateDetectRet lastHeartRateDetectRet) {
        this.lastHeartRateDetectRet = ResultUtils.commonFunc(lastHeartRateDetectRet);
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = ResultUtils.commonFunc(totalCalorie);
    }
}
