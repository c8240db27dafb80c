// Stand-in for the altania wear SDK: HeartRateInfo, with the members the SDK's sources call.
package com.altania.datatype;

public class HeartRateInfo {
    private int heartRateInfo;
    private long timeInfo;

    public int getHeartRateInfo() {
        return heartRateInfo;
    }

    public void setHeartRateInfo(int heartRateInfo) {
        this.heartRateInfo = heartRateInfo;
    }

    public void setTimeInfo(long timeInfo) {
        this.timeInfo = timeInfo;
    }
}
