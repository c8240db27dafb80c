// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: days of stored health data.
package com.talbeto.sdk.bean;

public class TGHealthData implements java.io.Serializable {
    private int stepDay;
    private int sleepDay;
    private int heartRateDay;
    private int bpDay;

    public int getStepDay() { return stepDay; }
    public void setStepDay(int stepDay) { this.stepDay = stepDay; }
    public int getSleepDay() { return sleepDay; }
    public void setSleepDay(int sleepDay) { this.sleepDay = sleepDay; }
    public int getHeartRateDay() { return heartRateDay; }
    public void setHeartRateDay(int heartRateDay) { this.heartRateDay = heartRateDay; }
    public int getBpDay() { return bpDay; }
    public void setBpDay(int bpDay) { this.bpDay = bpDay; }
}
