// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: unit setting.
package com.talbeto.sdk.bean;

public class TGUnitConfig implements java.io.Serializable {
    private int distance;
    private int weight;
    private int temp;
    private int strideWalk;
    private int language;
    private int timeMode;
    private int strideRun;

    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public int getTemp() { return temp; }
    public void setTemp(int temp) { this.temp = temp; }
    public int getStrideWalk() { return strideWalk; }
    public void setStrideWalk(int strideWalk) { this.strideWalk = strideWalk; }
    public int getLanguage() { return language; }
    public void setLanguage(int language) { this.language = language; }
    public int getTimeMode() { return timeMode; }
    public void setTimeMode(int timeMode) { this.timeMode = timeMode; }
    public int getStrideRun() { return strideRun; }
    public void setStrideRun(int strideRun) { this.strideRun = strideRun; }
}
