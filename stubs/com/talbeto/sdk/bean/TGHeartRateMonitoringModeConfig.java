// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: heart-rate monitoring mode setting.
package com.talbeto.sdk.bean;

public class TGHeartRateMonitoringModeConfig implements java.io.Serializable {
    private int mode;
    private boolean hasRange;
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;
    private int interval;

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public boolean isHasRange() { return hasRange; }
    public void setHasRange(boolean hasRange) { this.hasRange = hasRange; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public int getStartMinute() { return startMinute; }
    public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
    public int getStopHour() { return stopHour; }
    public void setStopHour(int stopHour) { this.stopHour = stopHour; }
    public int getStopMinute() { return stopMinute; }
    public void setStopMinute(int stopMinute) { this.stopMinute = stopMinute; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
}
