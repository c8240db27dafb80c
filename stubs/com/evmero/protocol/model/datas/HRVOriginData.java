// Stand-in for the evmero band SDK: one HRV record the band keeps: its time and the RR intervals measured in it.
package com.evmero.protocol.model.datas;

public class HRVOriginData {
    private String date;
    private TimeData mTime;
    private int hrvValue;
    private int[] rrValue;
    private int tempOne;
    private String rate;
    private int currentPackNumber;
    private int allCurrentPackNumber;
    private int hrvType;

    public HRVOriginData() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public void setmTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public int getHrvValue() {
        return hrvValue;
    }

    public void setHrvValue(int hrvValue) {
        this.hrvValue = hrvValue;
    }

    public int[] getRrValue() {
        return rrValue;
    }

    public void setRrValue(int[] rrValue) {
        this.rrValue = rrValue;
    }

    public void setTempOne(int tempOne) {
        this.tempOne = tempOne;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setCurrentPackNumber(int currentPackNumber) {
        this.currentPackNumber = currentPackNumber;
    }

    public void setAllCurrentPackNumber(int allCurrentPackNumber) {
        this.allCurrentPackNumber = allCurrentPackNumber;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }

    @Override
    public String toString() {
        return "HRVOriginData{" + "date=" + date + ", " + "mTime=" + mTime + ", " + "hrvValue=" + hrvValue + ", " + "rrValue=" + rrValue + "}";
    }
}
