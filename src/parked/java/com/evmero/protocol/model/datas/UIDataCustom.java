/*
 * Describes a custom watch face to send to the band. It holds the band's receive address and
 * packet length limit, the UI variant the band uses, and whether the default face is kept. It also
 * holds where the time sits and what the boxes above and below it show, a color, and the face
 * file's CRC, length and packet index. It is a plain mutable holder with no validation, so callers
 * update packageIndex themselves. toString renders the color through ColorUtil rather than as a
 * raw integer.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;
import com.evmero.protocol.util.ColorUtil;

/**
 * 设置自定义表盘的数据
 */
public class UIDataCustom {

    /* 手环可接收数据地址 */
    private int dataReceiveAddress;
    /* 每一包可发送的数据长度，APP发送数据的时候必须每一包都要小于这个值*/
    private int dataCanSendLength;


    //不同手环对应不同的UI
    private EWatchUIType customUIType;

    //是否是手环的默认UI
    private boolean isDefalutUI;

    //时间位置
    private EWatchUIElementPosition timePosition;

    //上时间框内容
    private EWatchUIElementType upTimeType;

    //下时间框内容
    private EWatchUIElementType downTimeType;

    //颜色
    private int color888;

    //文件校验值
    private int crc;

    //文件长度
    private long fileLength;

    //包索引
    private int packageIndex;

    /**
     * Leaves every field at its default: the enums null, isDefalutUI false and all numbers 0.
     */
    public UIDataCustom() {
        super();
    }

    /**
     * The eleven arguments follow the field order. fileLength comes in as an int and is widened to
     * the long field, so lengths beyond Integer.MAX_VALUE need setFileLength. The enum arguments
     * are stored without null checks.
     */
    public UIDataCustom(int dataReceiveAddress, int dataCanSendLength, EWatchUIType customUIType, boolean isDefalutUI,
                        EWatchUIElementPosition timePosition, EWatchUIElementType upTimeType,
                        EWatchUIElementType downTimeType, int color888, int crc, int fileLength, int packageIndex) {
        super();
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataCanSendLength = dataCanSendLength;
        this.customUIType = customUIType;
        this.isDefalutUI = isDefalutUI;
        this.timePosition = timePosition;
        this.upTimeType = upTimeType;
        this.downTimeType = downTimeType;
        this.color888 = color888;
        this.crc = crc;
        this.fileLength = fileLength;
        this.packageIndex = packageIndex;
    }

    public int getColor888() {
        return color888;
    }

    public int getCrc() {
        return crc;
    }

    public EWatchUIType getCustomUIType() {
        return customUIType;
    }

    public int getDataCanSendLength() {
        return dataCanSendLength;
    }

    public int getDataReceiveAddress() {
        return dataReceiveAddress;
    }

    public EWatchUIElementType getDownTimeType() {
        return downTimeType;
    }

    public long getFileLength() {
        return fileLength;
    }

    /**
     * The accessor pair is getIsDefalutUI/setIsDefalutUI rather than isX/setX, so bean-style tools
     * see a property named isDefalutUI.
     */
    public boolean getIsDefalutUI() {
        return isDefalutUI;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public EWatchUIElementPosition getTimePosition() {
        return timePosition;
    }

    public EWatchUIElementType getUpTimeType() {
        return upTimeType;
    }

    public void setColor888(int color888) {
        this.color888 = color888;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setCustomUIType(EWatchUIType customUIType) {
        this.customUIType = customUIType;
    }

    public void setDataCanSendLength(int dataCanSendLength) {
        this.dataCanSendLength = dataCanSendLength;
    }

    public void setDataReceiveAddress(int dataReceiveAddress) {
        this.dataReceiveAddress = dataReceiveAddress;
    }

    public void setDownTimeType(EWatchUIElementType downTimeType) {
        this.downTimeType = downTimeType;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setIsDefalutUI(boolean isDefalutUI) {
        this.isDefalutUI = isDefalutUI;
    }

    public void setPackageIndex(int packageIndex) {
        this.packageIndex = packageIndex;
    }

    public void setTimePosition(EWatchUIElementPosition timePosition) {
        this.timePosition = timePosition;
    }

    public void setUpTimeType(EWatchUIElementType upTimeType) {
        this.upTimeType = upTimeType;
    }

    @Override
    public String toString() {
        // Passes color888 through ColorUtil.intColorToHexStr instead of printing the int. Every
        // other field prints as it is, with the enums shown through their own toString.
        return "UIDataCustom{" +
                "dataReceiveAddress=" + dataReceiveAddress +
                ", dataCanSendLength=" + dataCanSendLength +
                ", customUIType=" + customUIType +
                ", isDefalutUI=" + isDefalutUI +
                ", timePosition=" + timePosition +
                ", upTimeType=" + upTimeType +
                ", downTimeType=" + downTimeType +
                ", color888=" + ColorUtil.intColorToHexStr(color888) +
                ", crc=" + crc +
                ", fileLength=" + fileLength +
                ", packageIndex=" + packageIndex +
                '}';
    }
}
