// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: sedentary reminder setting.
package com.talbeto.sdk.bean;

public class TGSedentaryConfig implements java.io.Serializable {
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;
    private int interval;
    private int repeat;
    private boolean noontimeOnOff;
    private int noontimeStartHour;
    private int noontimeStartMinute;
    private int noontimeStopHour;
    private int noontimeStopMinute;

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
    public int getRepeat() { return repeat; }
    public void setRepeat(int repeat) { this.repeat = repeat; }
    public boolean isNoontimeOnOff() { return noontimeOnOff; }
    public void setNoontimeOnOff(boolean noontimeOnOff) { this.noontimeOnOff = noontimeOnOff; }
    public int getNoontimeStartHour() { return noontimeStartHour; }
    public void setNoontimeStartHour(int noontimeStartHour) { this.noontimeStartHour = noontimeStartHour; }
    public int getNoontimeStartMinute() { return noontimeStartMinute; }
    public void setNoontimeStartMinute(int noontimeStartMinute) { this.noontimeStartMinute = noontimeStartMinute; }
    public int getNoontimeStopHour() { return noontimeStopHour; }
    public void setNoontimeStopHour(int noontimeStopHour) { this.noontimeStopHour = noontimeStopHour; }
    public int getNoontimeStopMinute() { return noontimeStopMinute; }
    public void setNoontimeStopMinute(int noontimeStopMinute) { this.noontimeStopMinute = noontimeStopMinute; }
}
