/*
 * Gson-mapped holder for one barometric sample: a long timestamp under the JSON key time_info and
 * an int reading under barometric, each with a getter and setter.
 */
package com.altania.tdsensormgr.datatype;

import com.google.gson.annotations.SerializedName;

public class BarometricInfo {
    @SerializedName("time_info")
    private long timeInfo;//时间戳
    //测量值
    @SerializedName("barometric")
    private int barometric;

    public int getBarometric() {
        return barometric;
    }

    public long getTimeInfo() {
        return timeInfo;
    }

    public void setBarometric(int barometric) {
        this.barometric = barometric;
    }

    public void setTimeInfo(long timeInfo) {
        this.timeInfo = timeInfo;
    }
}
