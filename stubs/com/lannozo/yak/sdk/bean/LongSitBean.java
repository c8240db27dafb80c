// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: sedentary reminder.
package com.lannozo.yak.sdk.bean;

public class LongSitBean extends BaseContentDataBean {
    private boolean open;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;

    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public int getStartMinute() { return startMinute; }
    public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
    public int getEndHour() { return endHour; }
    public void setEndHour(int endHour) { this.endHour = endHour; }
    public int getEndMinute() { return endMinute; }
    public void setEndMinute(int endMinute) { this.endMinute = endMinute; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }

    @Override
    public String toString() {
        return "LongSitBean{" + "open=" + open + ", " + "startHour=" + startHour + ", " + "startMinute=" + startMinute + ", " + "endHour=" + endHour + ", " + "endMinute=" + endMinute + ", " + "interval=" + interval + "}";
    }
}
