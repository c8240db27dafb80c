/*
 * Carries the transfer parameters for pushing an image file to a G15 device: the band's receive
 * address and packet length limit, the file length and CRC, and the packet index plus a timestamp.
 * The fields are plain get/set properties with no validation, so callers update packageIndex
 * themselves as the transfer moves on.
 */
package com.evmero.protocol.model.datas;

/**
 * G15 图片文件传输数据
 */
public class UIDataG15Img {

    /* 手环可接收数据地址 */
    private int dataReceiveAddress;
    /* 每一包可发送的数据长度，APP发送数据的时候必须每一包都要小于这个值*/
    private int dataCanSendLength;
    /*文件长度*/
    private long fileLength;
    /*crc校验值*/
    private int crc;

    /* 包索引 */
    private int packageIndex;

    /* 时间戳 */
    private long timeStamp;

    public UIDataG15Img() {
        super();
    }

    /**
     * fileLength arrives as an int and is widened to long; larger lengths need setFileLength.
     */
    public UIDataG15Img(int dataReceiveAddress, int dataCanSendLength,
                        int fileLength, int crc, int packageIndex, long timeStamp) {
        super();
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataCanSendLength = dataCanSendLength;
        this.fileLength = fileLength;
        this.crc = crc;
        this.packageIndex = packageIndex;
        this.timeStamp = timeStamp;
    }

    public int getCrc() {
        return crc;
    }

    public int getDataCanSendLength() {
        return dataCanSendLength;
    }

    public int getDataReceiveAddress() {
        return dataReceiveAddress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setDataCanSendLength(int dataCanSendLength) {
        this.dataCanSendLength = dataCanSendLength;
    }

    public void setDataReceiveAddress(int dataReceiveAddress) {
        this.dataReceiveAddress = dataReceiveAddress;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setPackageIndex(int packageIndex) {
        this.packageIndex = packageIndex;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Prints every field except timeStamp, so the timestamp has to be read through
        // getTimeStamp.
        return "UIDataG15Img{" +
                "dataReceiveAddress=" + dataReceiveAddress +
                ", dataCanSendLength=" + dataCanSendLength +
                ", fileLength=" + fileLength +
                ", crc=" + crc +
                ", packageIndex=" + packageIndex +
                '}';
    }
}
