/*
 * Holds one batch of health data from a device: a timestamp plus lists of raw sleep records and
 * raw sport records. Both lists start as empty ArrayLists and timeStamp starts at 0, so an
 * instance read before any setter call holds no records. Every getter and setter passes its value
 * through ResultUtils.commonFunc. Each list setter replaces the whole stored list with what that
 * call returns; it does not add to the existing list.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class name: DataHealthData <br/>
 * Class description: 健康数据，包含睡眠与运动数据列表
 */
public class DataHealthData {
    /**
     * 时间戳.
     */
    private int timeStamp = 0;
    /**
     * 睡眠数据列表.
     */
    private List<DataRawSleepData> dataRawSleepDatas = new ArrayList<>();
    /**
     * 运动数据列表.
     */
    private List<DataRawSportData> dataRawSportDatas = new ArrayList<>();

    public List<DataRawSleepData> getDataRawSleepDatas() {
        return ResultUtils.commonFunc(dataRawSleepDatas);
    }

    public List<DataRawSportData> getDataRawSportDatas() {
        return ResultUtils.commonFunc(dataRawSportDatas);
    }

    public int getTimeStamp() {
        return ResultUtils.commonFunc(timeStamp);
    }

    public void setDataRawSleepDatas(List<DataRawSleepData> dataRawSleepDatas) {
        this.dataRawSleepDatas = ResultUtils.commonFunc(dataRawSleepDatas);
    }

    public void setDataRawSportDatas(List<DataRawSportData> dataRawSportDatas) {
        this.dataRawSportDatas = ResultUtils.commonFunc(dataRawSportDatas);
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = ResultUtils.commonFunc(timeStamp);
    }
}
