// Stand-in for the evmero band SDK: a date and clock time as the band reports them, with the text forms the SDK stores.
package com.evmero.protocol.model.datas;

import java.util.Calendar;
import java.util.Locale;

public class TimeData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public TimeData() {
    }

    public TimeData(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public TimeData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public TimeData(int year, int month, int day, int hour, int minute) {
        this(year, month, day);
        this.hour = hour;
        this.minute = minute;
    }

    /** The phone's local date and time of a moment given in seconds since 1970. */
    public TimeData(long timestampSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampSeconds * 1000);
        set(calendar);
    }

    public TimeData(int year, int month, int day, int hour, int minute, int second) {
        this(year, month, day, hour, minute);
        this.second = second;
    }

    /** Sets the phone's local date and time now. */
    public void setCurrentTime() {
        set(Calendar.getInstance());
    }

    private void set(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /** The clock time as minutes of the day. */
    public int getHMValue() {
        return hour * 60 + minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /** yyyy-MM-dd */
    public String toDatabaseDateString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** yyyy-MM-dd HH:mm */
    public String getDateAndClockForDb() {
        return toDatabaseDateString() + String.format(Locale.US, " %02d:%02d", hour, minute);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public String toFullDateTimeString() {
        return getDateAndClockForDb() + String.format(Locale.US, ":%02d", second);
    }

    /** Seconds since the epoch of this local date and time. */
    public int getTimestampSeconds() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return (int) (c.getTimeInMillis() / 1000);
    }

    @Override
    public String toString() {
        return toFullDateTimeString();
    }

    /** The phone's local date and time of a moment given in seconds since 1970. */
    public static TimeData getTimeBeanByTimestampSecond(int timestampSeconds) {
        return new TimeData((long) timestampSeconds);
    }

    /** The phone's current year, hour and minute. */
    public static int getSysYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getSysHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getSysMiute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
}
