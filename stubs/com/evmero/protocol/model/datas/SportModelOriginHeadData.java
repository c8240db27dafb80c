// Stand-in for the evmero band SDK: one sport record's head: its start, stop and totals (peisu is the pace, seconds a kilometre).
// SportModelOriginReader builds it from the band's head, in the order it passes the values: the two decimals are the distance in
// km (the pace's divisor) and the kcals; the pace is the sport time less the pause time over the distance; the two-byte count is
// the number of minutes, the one-byte one the pauses; the SpO2 times come as 0 and the mean rate as the band's own: the reader
// then works out the SpO2 time and the mean rate from the minutes.
package com.evmero.protocol.model.datas;

public class SportModelOriginHeadData {
    private String date;
    private TimeData startTime;
    private TimeData stopTime;
    private int crc;
    private int sportTime;
    private int sportType;
    private int stepCount;
    private double distance;
    private double kcals;
    private int recordCount;
    private int averRate;
    private int peisu;
    private int pauseCount;
    private int pauseTime;
    private int oxsporttimes;
    private int oxSportDuration;

    public SportModelOriginHeadData(String date, TimeData startTime, TimeData stopTime, int crc, int sportTime, int sportType,
                                    double distance, double kcals, int recordCount, int pauseCount, int pauseTime, int stepCount,
                                    int peisu, int oxsporttimes, int oxSportDuration, int averRate) {
        this.date = date;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.crc = crc;
        this.sportTime = sportTime;
        this.sportType = sportType;
        this.distance = distance;
        this.kcals = kcals;
        this.recordCount = recordCount;
        this.pauseCount = pauseCount;
        this.pauseTime = pauseTime;
        this.stepCount = stepCount;
        this.peisu = peisu;
        this.oxsporttimes = oxsporttimes;
        this.oxSportDuration = oxSportDuration;
        this.averRate = averRate;
    }

    public TimeData getStartTime() {
        return startTime;
    }

    public TimeData getStopTime() {
        return stopTime;
    }

    public int getCrc() {
        return crc;
    }

    public int getSportTime() {
        return sportTime;
    }

    /** The reader's name for the sport time, in seconds. */
    public int getSportDuration() {
        return sportTime;
    }

    public int getSportType() {
        return sportType;
    }

    public int getStepCount() {
        return stepCount;
    }

    public double getDistance() {
        return distance;
    }

    public double getKcals() {
        return kcals;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public int getAverRate() {
        return averRate;
    }

    public void setAverRate(int averRate) {
        this.averRate = averRate;
    }

    public int getPeisu() {
        return peisu;
    }

    public int getPauseCount() {
        return pauseCount;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public int getOxsporttimes() {
        return oxsporttimes;
    }

    public void setOxsporttimes(int oxsporttimes) {
        this.oxsporttimes = oxsporttimes;
    }

    @Override
    public String toString() {
        return "SportModelOriginHeadData{" + "date=" + date + ", " + "startTime=" + startTime + ", " + "stopTime=" + stopTime + ", " + "crc=" + crc + ", " + "sportTime=" + sportTime + ", " + "sportType=" + sportType + ", " + "stepCount=" + stepCount + ", " + "distance=" + distance + ", " + "kcals=" + kcals + ", " + "recordCount=" + recordCount + ", " + "averRate=" + averRate + ", " + "peisu=" + peisu + ", " + "pauseCount=" + pauseCount + ", " + "pauseTime=" + pauseTime + ", " + "oxsporttimes=" + oxsporttimes + ", " + "oxSportDuration=" + oxSportDuration + "}";
    }
}
