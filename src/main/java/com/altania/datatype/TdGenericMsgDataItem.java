/*
 * Stores one health value as a type code, a numeric value, a raw string and extra metadata, used
 * as an entry of TdGenericMsgItem's data list. None of the fields carry @Expose, so a Gson set to
 * skip unexposed fields drops every one of them.
 */
package com.altania.datatype;

import com.google.gson.annotations.SerializedName;
import com.altania.tdcommonmodel.utils.ResultUtils;

/**
 * 特殊数据内容存储
 */
public class TdGenericMsgDataItem {

    /**
     * 健康数据类型
     */
    @SerializedName("gmdi_type")
    private int type;

    /**
     * 数据值
     */
    @SerializedName("gmdi_value")
    private double value;

    /**
     * 数据原文 byte 数组
     */
    @SerializedName("gmdi_raw_value")
    private String rawValue;

    /**
     * 额外的 Raw 数据
     */
    @SerializedName("gmdi_meta_data")
    private String metaData;

    /**
     * Metadata alone is read and written without ResultUtils.commonFunc.
     */
    public String getMetaData() {
        return metaData;
    }

    public String getRawValue() {
        return ResultUtils.commonFunc(rawValue);
    }

    public int getType() {
        return (int) ResultUtils.commonFunc(type);
    }

    /**
     * The double cast undoes the return from ResultUtils.commonFunc, as the int cast does for the
     * type.
     */
    public double getValue() {
        return (double) ResultUtils.commonFunc(value);
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setRawValue(String rawValue) {
        this.rawValue = ResultUtils.commonFunc(rawValue);
    }

    public void setType(int type) {
        this.type = (int) ResultUtils.commonFunc(type);
    }

    public void setValue(double value) {
        this.value = (double) ResultUtils.commonFunc(value);
    }

    @Override
    public String toString() {
        // Shows the value in quotes and leaves out metaData.
        return "TdGenericMsgDataItem{" +
                "type=" + type +
                ", value='" + value + '\'' +
                ", rawValue=" + rawValue +
                '}';
    }
}
