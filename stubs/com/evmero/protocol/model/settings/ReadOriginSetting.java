// Stand-in for the evmero band SDK: which records to read: from day (0 today) and the packet position in it, that day only or on to the days the band keeps.
package com.evmero.protocol.model.settings;

public class ReadOriginSetting {
    private int day;
    private int position;
    private boolean onlyReadOneDay;
    private int watchday;

    public ReadOriginSetting() {
    }

    public ReadOriginSetting(int day, int position, boolean onlyReadOneDay, int watchday) {
        this.day = day;
        this.position = position;
        this.onlyReadOneDay = onlyReadOneDay;
        this.watchday = watchday;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isReadOneDay() {
        return onlyReadOneDay;
    }

    public void setOnlyReadOneDay(boolean onlyReadOneDay) {
        this.onlyReadOneDay = onlyReadOneDay;
    }

    public int getWatchday() {
        return watchday;
    }

    public void setWatchday(int watchday) {
        this.watchday = watchday;
    }

    @Override
    public String toString() {
        return "ReadOriginSetting{" + "day=" + day + ", " + "position=" + position + ", " + "onlyReadOneDay=" + onlyReadOneDay + ", " + "watchday=" + watchday + "}";
    }
}
