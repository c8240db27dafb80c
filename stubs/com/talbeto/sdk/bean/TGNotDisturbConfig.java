// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: do-not-disturb setting.
package com.talbeto.sdk.bean;

public class TGNotDisturbConfig implements java.io.Serializable {
    private boolean on;
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;

    public boolean isOn() { return on; }
    public void setOn(boolean on) { this.on = on; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public int getStartMinute() { return startMinute; }
    public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
    public int getStopHour() { return stopHour; }
    public void setStopHour(int stopHour) { this.stopHour = stopHour; }
    public int getStopMinute() { return stopMinute; }
    public void setStopMinute(int stopMinute) { this.stopMinute = stopMinute; }
}
