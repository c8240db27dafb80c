// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: real-time totals.
package com.talbeto.sdk.bean;

public class TGRealTimeData implements java.io.Serializable {
    private int totalSteps;
    private int totalCalories;
    private int totalDistances;
    private int totalActiveTime;
    private int heartRate;

    public int getTotalSteps() { return totalSteps; }
    public void setTotalSteps(int totalSteps) { this.totalSteps = totalSteps; }
    public int getTotalCalories() { return totalCalories; }
    public void setTotalCalories(int totalCalories) { this.totalCalories = totalCalories; }
    public int getTotalDistances() { return totalDistances; }
    public void setTotalDistances(int totalDistances) { this.totalDistances = totalDistances; }
    public int getTotalActiveTime() { return totalActiveTime; }
    public void setTotalActiveTime(int totalActiveTime) { this.totalActiveTime = totalActiveTime; }
    public int getHeartRate() { return heartRate; }
    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
}
