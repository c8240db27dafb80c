// Stand-in for the evmero band SDK: one minute of a sport record.
package com.evmero.protocol.model.datas;

public class SportModelOriginItemData {
    private String date;
    private TimeData time;
    private int minute;
    private int rate;
    private int stepCount;
    private int kcal;
    private int distance;
    private int crc;

    public SportModelOriginItemData() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeData getTime() {
        return time;
    }

    public void setTime(TimeData time) {
        this.time = time;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    @Override
    public String toString() {
        return "SportModelOriginItemData{" + "date=" + date + ", " + "time=" + time + ", " + "minute=" + minute + ", " + "rate=" + rate + ", " + "stepCount=" + stepCount + ", " + "kcal=" + kcal + ", " + "distance=" + distance + ", " + "crc=" + crc + "}";
    }
}
