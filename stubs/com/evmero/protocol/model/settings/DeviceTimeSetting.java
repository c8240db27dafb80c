// Stand-in for the evmero band SDK: the date, time and clock mode the app sets on the band (TimeSettingOperate writes it).
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ETimeMode;

public class DeviceTimeSetting {
    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    private final int second;
    private final ETimeMode eTimeMode;

    public DeviceTimeSetting(int year, int month, int day, int hour, int minute, int second, ETimeMode eTimeMode) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.eTimeMode = eTimeMode;
    }

    /** Without a clock mode the time is set in 24-hour mode. */
    public DeviceTimeSetting(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day, hour, minute, second, ETimeMode.MODE_24);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public ETimeMode geteTimeMode() {
        return eTimeMode;
    }
}
