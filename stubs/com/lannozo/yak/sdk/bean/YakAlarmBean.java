// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: one alarm with its time and repeat days.
package com.lannozo.yak.sdk.bean;

public class YakAlarmBean extends BaseContentDataBean {
    private int id;
    private int number;
    private boolean open;
    private int type;
    private int hour;
    private int minute;
    private boolean openMonday;
    private boolean openTuesday;
    private boolean openWednesday;
    private boolean openThursday;
    private boolean openFriday;
    private boolean openSaturday;
    private boolean openSunday;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getNumber() { return number; }
    public int getType() { return type; }

    public YakAlarmBean(int id, int number, boolean open, int type, int hour, int minute,
                        boolean openMonday, boolean openTuesday, boolean openWednesday, boolean openThursday,
                        boolean openFriday, boolean openSaturday, boolean openSunday) {
        this.id = id;
        this.number = number;
        this.open = open;
        this.type = type;
        this.hour = hour;
        this.minute = minute;
        this.openMonday = openMonday;
        this.openTuesday = openTuesday;
        this.openWednesday = openWednesday;
        this.openThursday = openThursday;
        this.openFriday = openFriday;
        this.openSaturday = openSaturday;
        this.openSunday = openSunday;
    }

    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public boolean isOpenMonday() { return openMonday; }
    public void setOpenMonday(boolean v) { openMonday = v; }
    public boolean isOpenTuesday() { return openTuesday; }
    public void setOpenTuesday(boolean v) { openTuesday = v; }
    public boolean isOpenWednesday() { return openWednesday; }
    public void setOpenWednesday(boolean v) { openWednesday = v; }
    public boolean isOpenThursday() { return openThursday; }
    public void setOpenThursday(boolean v) { openThursday = v; }
    public boolean isOpenFriday() { return openFriday; }
    public void setOpenFriday(boolean v) { openFriday = v; }
    public boolean isOpenSaturday() { return openSaturday; }
    public void setOpenSaturday(boolean v) { openSaturday = v; }
    public boolean isOpenSunday() { return openSunday; }
    public void setOpenSunday(boolean v) { openSunday = v; }
}
