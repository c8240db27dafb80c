// Stand-in for the evmero band SDK: the head of a sport record a GPS watch keeps.
package com.evmero.protocol.model.datas;

public class SportModelGPSWatchOriginHeadData {
    private TimeData startTime;
    private TimeData stopTime;
    private int maxHeartRate;
    private int minHeartRate;
    private boolean haveAltitude;
    private int avgHeartRate;
    private int maxPace;
    private int minPace;
    private int avgPace;
    private int maxSpeed;
    private int minSpeed;
    private int avgSpeed;
    private int maxCadence;
    private int minCadence;
    private int avgCadence;
    private int maxAltitude;
    private int avgAltitude;
    private int minAltitude;
    private int cumulativeClimb;
    private int cumulativeDecline;
    private int dataType;
    private int a7ProtectSportType;
    private int sportDuration;
    private int averRate;
    private int oxSportDuration;
    private int crc;

    /** The head as SportModelOriginReader reads it; the four figures after the times, the GPS count, mode and tail are not kept (nothing reads them). */
    public SportModelGPSWatchOriginHeadData(TimeData startTime, TimeData stopTime, int dword18, int dword22, int dword26, int dword30,
                                            int gpsCount, int mode, int durationGps, int durationAll, int tail, boolean haveAltitude) {
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.haveAltitude = haveAltitude;
    }

    public TimeData getStartTime() {
        return startTime;
    }

    public TimeData getStopTime() {
        return stopTime;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public boolean isHaveAltitude() {
        return haveAltitude;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setMaxPace(int maxPace) {
        this.maxPace = maxPace;
    }

    public void setMinPace(int minPace) {
        this.minPace = minPace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMinSpeed(int minSpeed) {
        this.minSpeed = minSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setMaxCadence(int maxCadence) {
        this.maxCadence = maxCadence;
    }

    public void setMinCadence(int minCadence) {
        this.minCadence = minCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public void setMaxAltitude(int maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public void setAvgAltitude(int avgAltitude) {
        this.avgAltitude = avgAltitude;
    }

    public void setMinAltitude(int minAltitude) {
        this.minAltitude = minAltitude;
    }

    public void setCumulativeClimb(int cumulativeClimb) {
        this.cumulativeClimb = cumulativeClimb;
    }

    public void setCumulativeDecline(int cumulativeDecline) {
        this.cumulativeDecline = cumulativeDecline;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setA7ProtectSportType(int a7ProtectSportType) {
        this.a7ProtectSportType = a7ProtectSportType;
    }

    public void setSportDuration(int sportDuration) {
        this.sportDuration = sportDuration;
    }

    public void setAverRate(int averRate) {
        this.averRate = averRate;
    }

    public void setOxSportDuration(int oxSportDuration) {
        this.oxSportDuration = oxSportDuration;
    }

    /** The sport time in seconds, of which the reader counts the time with a rate of 120 or below. */
    public int getSportDuration() {
        return sportDuration;
    }

    public int getCrc() {
        return crc;
    }
}
