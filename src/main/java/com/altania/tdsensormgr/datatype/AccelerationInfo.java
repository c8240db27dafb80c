/*
 * Gson-mapped holder for one acceleration sample: a long timestamp and three signed 16-bit axis
 * readings, read from and written to JSON under the keys time_info, x, y and z, with one getter
 * and one setter per field.
 */
package com.altania.tdsensormgr.datatype;

import com.google.gson.annotations.SerializedName;

public class AccelerationInfo {
    @SerializedName("time_info")
    private long timeInfo;//时间戳

    /**
     * Each axis is a short, so a stored value is limited to -32768..32767.
     */
    @SerializedName("x")
    private short xCoordinates;

    @SerializedName("y")
    private short yCoordinates;

    @SerializedName("z")
    private short zCoordinates;

    public long getTimeInfo() {
        return timeInfo;
    }

    public short getxCoordinates() {
        return xCoordinates;
    }

    public short getyCoordinates() {
        return yCoordinates;
    }

    public short getzCoordinates() {
        return zCoordinates;
    }

    public void setTimeInfo(long timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setxCoordinates(short xCoordinates) {
        this.xCoordinates = xCoordinates;
    }

    public void setyCoordinates(short yCoordinates) {
        this.yCoordinates = yCoordinates;
    }

    public void setzCoordinates(short zCoordinates) {
        this.zCoordinates = zCoordinates;
    }
}
