// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: GPS start setting.
package com.talbeto.sdk.bean;

public class TGGpsStatusConfig implements java.io.Serializable {
    private java.util.Date utcTime;
    private int startMode;
    private int gsopMode;
    private int gsopCycle;
    private int gnsValue;

    public java.util.Date getUtcTime() { return utcTime; }
    public void setUtcTime(java.util.Date utcTime) { this.utcTime = utcTime; }
    public int getStartMode() { return startMode; }
    public void setStartMode(int startMode) { this.startMode = startMode; }
    public int getGsopMode() { return gsopMode; }
    public void setGsopMode(int gsopMode) { this.gsopMode = gsopMode; }
    public int getGsopCycle() { return gsopCycle; }
    public void setGsopCycle(int gsopCycle) { this.gsopCycle = gsopCycle; }
    public int getGnsValue() { return gnsValue; }
    public void setGnsValue(int gnsValue) { this.gnsValue = gnsValue; }
}
