/*
 * Holds one entry of TdGenericMsg's list: a numeric timestamp, a start time as a string, and a
 * list of TdGenericMsgDataItem values. The single type, value and raw value fields are marked
 * deprecated in favour of that list. Every accessor routes its value through
 * ResultUtils.commonFunc, casting primitives back to their type.
 */
package com.altania.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 泛型 数据集
 */
public class TdGenericMsgItem {

    /**
     * 数据时间
     */
    @Expose
    @SerializedName("gmi_time_stamp")
    private long timeStamp = 0;

    /**
     * 数据的发生时间， 如 步数的 开始时间
     */
    @Expose
    @SerializedName("gmi_start_time")
    private String startTime;

    /**
     * 健康数据类型, 废弃， 建议使用集合
     */
    @Expose
    @SerializedName("gmi_type")
    private int type;

    /**
     * 数据值, 废弃， 建议使用集合
     */
    @Expose
    @SerializedName("gmi_value")
    private double value;

    /**
     * 数据原文 字符串, 废弃， 建议使用集合
     */
    @Expose
    @SerializedName("gmi_raw_value")
    private String rawValue;

    /**
     * @see TdGenericMsgDataItem
     */
    @SerializedName("gmi_data_list")
    private List<TdGenericMsgDataItem> dataList = new ArrayList<>();

    public List<TdGenericMsgDataItem> getDataList() {
        return ResultUtils.commonFunc(dataList);
    }

    /**
     * Kept for readers of the older single-value form; new data goes into the data list.
     */
    @Deprecated
    public String getRawValue() {
        return ResultUtils.commonFunc(rawValue);
    }

    /**
     * The start time is a string, unlike the numeric timestamp, so its format is whatever the
     * sender wrote.
     */
    public String getStartTime() {
        return ResultUtils.commonFunc(startTime);
    }

    /**
     * Defaults to 0, not the creation time as TdGenericMsg does, so an item with no gmi_time_stamp
     * reads 0.
     */
    public long getTimeStamp() {
        return (long) ResultUtils.commonFunc(timeStamp);
    }

    @Deprecated
    public int getType() {
        return (int) ResultUtils.commonFunc(type);
    }

    /**
     * A missing gmi_value reads as 0.0, which cannot be told apart from a real zero.
     */
    @Deprecated
    public double getValue() {
        return (double) ResultUtils.commonFunc(value);
    }

    /**
     * Replaces the list wholesale; a null argument passes on to ResultUtils.commonFunc unchecked.
     */
    public void setDataList(List<TdGenericMsgDataItem> dataList) {
        this.dataList = ResultUtils.commonFunc(dataList);
    }

    @Deprecated
    public void setRawValue(String rawValue) {
        this.rawValue = ResultUtils.commonFunc(rawValue);
    }

    public void setStartTime(String startTime) {
        this.startTime = ResultUtils.commonFunc(startTime);
    }

    /**
     * Takes a long, while setStartTime takes a string; the two times are stored independently.
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = (long) ResultUtils.commonFunc(timeStamp);
    }

    @Deprecated
    public void setType(int type) {
        this.type = (int) ResultUtils.commonFunc(type);
    }

    @Deprecated
    public void setValue(double value) {
        this.value = (double) ResultUtils.commonFunc(value);
    }

    @Override
    public String toString() {
        // Includes the deprecated fields and the nested items, each printed by its own toString.
        return "TdGenericMsgItem{" +
                "timeStamp=" + timeStamp +
                ", startTime='" + startTime + '\'' +
                ", type=" + type +
                ", value='" + value + '\'' +
                ", rawValue=" + rawValue +
                ", [dataList  = " + dataList + "]" +
                '}';
    }
}
