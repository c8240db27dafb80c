/*
 * Wraps a typed message with a timestamp, a message type, a data type id and a list of
 * TdGenericMsgItem entries, each of which holds its own list of TdGenericMsgDataItem values. Every
 * getter and setter routes its value through ResultUtils.commonFunc, and the primitive ones cast
 * the result back to long.
 */
package com.altania.datatype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.altania.tdcommonmodel.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 泛型关联 信息
 */
public class TdGenericMsg {

    /**
     * 数据时间
     */
    @Expose
    @SerializedName("tgm_time_stamp")
    private long timeStamp = System.currentTimeMillis();

    /**
     * 数据类型
     */
    @Expose
    @SerializedName("tgm_msg_type")
    private String msgType;

    /**
     * data 类型 id
     */
    @Expose
    @SerializedName("tgm_digi_type_id")
    private long digiTypeId;

    /**
     * 下面包含的数据集合
     * @see TdGenericMsgItem
     */
    @Expose
    @SerializedName("tgm_list")
    private List<TdGenericMsgItem> tgmList = new ArrayList<>(16);

    /**
     * The cast back to long is required because the value returns from ResultUtils.commonFunc, not
     * straight from the field.
     */
    public long getDigiTypeId() {
        return (long) ResultUtils.commonFunc(digiTypeId);
    }

    public String getMsgType() {
        return ResultUtils.commonFunc(msgType);
    }

    /**
     * Starts as an empty ArrayList with initial capacity 16, so a message built without tgm_list
     * gives an empty list, not null.
     */
    public List<TdGenericMsgItem> getTgmList() {
        return ResultUtils.commonFunc(tgmList);
    }

    /**
     * Holds the creation time in milliseconds unless a tgm_time_stamp value or setTimeStamp
     * replaces it; Gson runs the field initializer before reading JSON.
     */
    public long getTimeStamp() {
        return (long) ResultUtils.commonFunc(timeStamp);
    }

    public void setDigiTypeId(long digiTypeId) {
        this.digiTypeId = (long) ResultUtils.commonFunc(digiTypeId);
    }

    public void setMsgType(String msgType) {
        this.msgType = ResultUtils.commonFunc(msgType);
    }

    /**
     * Replaces the whole list instead of adding to the current one.
     */
    public void setTgmList(List<TdGenericMsgItem> tgmList) {
        this.tgmList = ResultUtils.commonFunc(tgmList);
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = (long) ResultUtils.commonFunc(timeStamp);
    }

    @Override
    public String toString() {
        // Reads the fields directly, bypassing ResultUtils.commonFunc, and prints each item
        // through its own toString.
        return "TdGenericMsg{" +
            "timeStamp=" + timeStamp +
            ", msgType=" + msgType +
            ", digiTypeId=" + digiTypeId +
            ", tgmList=" + tgmList +
            '}';
    }
}
