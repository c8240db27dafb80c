// Stand-in for the evmero band SDK: which sleep to read: from day (0 today), that day only or on to the days the band keeps.
package com.evmero.protocol.model.settings;

public class ReadSleepSetting {
    private int dayInt;
    private boolean readOneDay;
    private int watchDataDay;

    public ReadSleepSetting() {
    }

    public ReadSleepSetting(int dayInt, boolean readOneDay, int watchDataDay) {
        this.dayInt = dayInt;
        this.readOneDay = readOneDay;
        this.watchDataDay = watchDataDay;
    }

    public int getDayInt() {
        return dayInt;
    }

    public void setDayInt(int dayInt) {
        this.dayInt = dayInt;
    }

    public boolean isReadOneDay() {
        return readOneDay;
    }

    public void setReadOneDay(boolean readOneDay) {
        this.readOneDay = readOneDay;
    }

    public int getWatchDataDay() {
        return watchDataDay;
    }

    public void setWatchDataDay(int watchDataDay) {
        this.watchDataDay = watchDataDay;
    }

    @Override
    public String toString() {
        return "ReadSleepSetting{" + "dayInt=" + dayInt + ", " + "readOneDay=" + readOneDay + ", " + "watchDataDay=" + watchDataDay + "}";
    }
}
