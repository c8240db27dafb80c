/*
 * Describes the target screen for an image push: the band's receive address and packet length
 * limit, the screen width, height and corner radius, and the length of the file being sent.
 * isRoundScreen decides from the three geometry fields alone whether the display is round.
 * fileLength is not a constructor argument and is set separately through its setter.
 */
package com.evmero.protocol.model.datas;

public class UIDataImagePush {

    /* 手环可接收数据地址 */
    private int dataReceiveAddress;
    /* 每一包可发送的数据长度，APP发送数据的时候必须每一包都要小于这个值*/
    private int dataCanSendLength;

    private int width;
    private int height;
    private int roundedCorners;

    /**
     * 文件长度
     */
    private long fileLength;

    public UIDataImagePush() {
        super();
    }

    /**
     * Forces fileLength to 0 rather than taking it as an argument, so callers must call
     * setFileLength before that value is used.
     */
    public UIDataImagePush(int dataReceiveAddress, int dataCanSendLength,
                           int width, int height, int roundedCorners) {
        super();
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataCanSendLength = dataCanSendLength;
        this.width = width;
        this.height = height;
        this.roundedCorners = roundedCorners;
        this.fileLength = 0;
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

    public int getHeight() {
        return height;
    }

    public int getRoundedCorners() {
        return roundedCorners;
    }

    public int getWidth() {
        return width;
    }

    /**
     * 屏幕是否是圆形屏幕
     */
    public boolean isRoundScreen() {
        // The screen counts as round only when it is square and the corner radius equals half the
        // width under integer division. A 240x240 screen with radius 120 gives true, and 241x241
        // with radius 120 also gives true because 241 / 2 is 120. A 240x240 screen with radius 20
        // gives false.
        return width == height && roundedCorners == (width / 2) ? true : false;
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

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRoundedCorners(int roundedCorners) {
        this.roundedCorners = roundedCorners;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "UIDataImagePush{" +
                "dataReceiveAddress=" + dataReceiveAddress +
                ", dataCanSendLength=" + dataCanSendLength +
                ", width=" + width +
                ", height=" + height +
                ", roundedCorners=" + roundedCorners +
                ", fileLength=" + fileLength +
                '}';
    }
}
