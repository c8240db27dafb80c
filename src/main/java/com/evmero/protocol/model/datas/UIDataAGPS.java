/*
 * Holds the transfer state for sending a positioning-assist file to the band. It carries the
 * band's receive address and per-packet length limit, the file's length and CRC, the ephemeris
 * validity in days and minutes, and the current packet index with a timestamp. It is a plain
 * mutable holder with a getter and setter for each field and no checks, so callers can fill it in
 * any order and must keep packageIndex and fileLength consistent themselves.
 */
package com.evmero.protocol.model.datas;

/**
 * 定位辅助文件UI传输数据
 */
public class UIDataAGPS {

    /* 手环可接收数据地址 */
    private int dataReceiveAddress;
    /* 每一包可发送的数据长度，APP发送数据的时候必须每一包都要小于这个值*/
    private int dataCanSendLength;
    /*文件长度*/
    private long fileLength;
    /*crc校验值*/
    private int crc;
    /*星历有效时间*/
    private int validDay;
    /**
     * Paired with validDay; the full constructor sets neither, so both stay 0 until their setters
     * are called.
     */
    private int validMinute;

    /* 包索引 */
    private int packageIndex;

    /* 时间戳 */
    private long timeStamp;

    public UIDataAGPS() {
        super();
    }

    /**
     * Takes fileLength as an int and widens it into the long field, so lengths above
     * Integer.MAX_VALUE can only be set through setFileLength.
     */
    public UIDataAGPS(int dataReceiveAddress, int dataCanSendLength,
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

    public int getValidDay() {
        return validDay;
    }

    public int getValidMinute() {
        return validMinute;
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

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public void setValidMinute(int validMinute) {
        this.validMinute = validMinute;
    }

    @Override
    public String toString() {
        // Lists all eight fields for logging, including the validity values that the constructor
        // leaves out.
        return "UIDataAGPS{" +
                "dataReceiveAddress=" + dataReceiveAddress +
                ", dataCanSendLength=" + dataCanSendLength +
                ", fileLength=" + fileLength +
                ", crc=" + crc +
                ", validDay=" + validDay +
                ", validMinute=" + validMinute +
                ", packageIndex=" + packageIndex +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
