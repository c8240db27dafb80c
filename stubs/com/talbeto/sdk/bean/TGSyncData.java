// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: counts of records waiting to sync.
package com.talbeto.sdk.bean;

public class TGSyncData implements java.io.Serializable {
    private int totalSize;
    private int activityCount;
    private int heartRateCount;
    private int spo2Count;
    private int gpsCount;
    private int swimCount;
    private int pressCount;

    public int getTotalSize() { return totalSize; }
    public void setTotalSize(int totalSize) { this.totalSize = totalSize; }
    public int getActivityCount() { return activityCount; }
    public void setActivityCount(int activityCount) { this.activityCount = activityCount; }
    public int getHeartRateCount() { return heartRateCount; }
    public void setHeartRateCount(int heartRateCount) { this.heartRateCount = heartRateCount; }
    public int getSpo2Count() { return spo2Count; }
    public void setSpo2Count(int spo2Count) { this.spo2Count = spo2Count; }
    public int getGpsCount() { return gpsCount; }
    public void setGpsCount(int gpsCount) { this.gpsCount = gpsCount; }
    public int getSwimCount() { return swimCount; }
    public void setSwimCount(int swimCount) { this.swimCount = swimCount; }
    public int getPressCount() { return pressCount; }
    public void setPressCount(int pressCount) { this.pressCount = pressCount; }
}
