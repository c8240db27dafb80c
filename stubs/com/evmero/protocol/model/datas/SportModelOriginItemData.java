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

    private double[] latArray;
    private double[] lngArray;
    private int[] signalArray;
    private int[] sportStateArray;
    private boolean hasGpsInfo;
    private int a7SportModel;
    private int altitude;

    /** One minute of the record: the record's count of minutes, the pace and the wear flag are not kept (nothing reads them). */
    public SportModelOriginItemData(String date, TimeData time, int minute, int totalNum, int rate, int stepCount, int pace,
                                    int kcal, int distance, int protectStatus, int crc) {
        this.date = date;
        this.time = time;
        this.minute = minute;
        this.rate = rate;
        this.stepCount = stepCount;
        this.kcal = kcal;
        this.distance = distance;
        this.crc = crc;
    }

    public int getMinute() {
        return minute;
    }

    public int getRate() {
        return rate;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getKcal() {
        return kcal;
    }

    public int getDistance() {
        return distance;
    }

    /** A GPS watch's minute: its track points (latitude, longitude, signal and run state), sport mode and altitude. */
    public void setLatArray(double[] latArray) {
        this.latArray = latArray;
    }

    public void setLngArray(double[] lngArray) {
        this.lngArray = lngArray;
    }

    public void setSignalArray(int[] signalArray) {
        this.signalArray = signalArray;
    }

    public void setSportStateArray(int[] sportStateArray) {
        this.sportStateArray = sportStateArray;
    }

    public void setHasGpsInfo(boolean hasGpsInfo) {
        this.hasGpsInfo = hasGpsInfo;
    }

    public void setA7SportModel(int a7SportModel) {
        this.a7SportModel = a7SportModel;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        return "SportModelOriginItemData{" + "date=" + date + ", " + "time=" + time + ", " + "minute=" + minute + ", " + "rate=" + rate + ", " + "stepCount=" + stepCount + ", " + "kcal=" + kcal + ", " + "distance=" + distance + ", " + "crc=" + crc + "}";
    }
}
