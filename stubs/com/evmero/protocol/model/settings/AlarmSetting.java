// Stand-in for the evmero band SDK: one of the band's three alarms, its time in minutes of the day.
package com.evmero.protocol.model.settings;

public class AlarmSetting {
    private int alarmTime;
    private boolean open;

    public AlarmSetting() {
    }

    public AlarmSetting(int alarmTime, boolean open) {
        this.alarmTime = alarmTime;
        this.open = open;
    }

    public int getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(int alarmTime) {
        this.alarmTime = alarmTime;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** The alarm's hour, from its minutes of the day. */
    public int getHour() {
        return alarmTime / 60;
    }

    public int getMinute() {
        return alarmTime % 60;
    }

    @Override
    public String toString() {
        return "AlarmSetting{" + "alarmTime=" + alarmTime + ", " + "open=" + open + "}";
    }
}
