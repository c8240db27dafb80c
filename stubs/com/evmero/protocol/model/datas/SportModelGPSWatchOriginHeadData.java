// Stand-in for the evmero band SDK: the head of a sport record a GPS watch keeps.
package com.evmero.protocol.model.datas;

public class SportModelGPSWatchOriginHeadData {
    private TimeData startTime;
    private TimeData stopTime;
    private int durationGps;
    private int durationAll;
    private int maxHeartRate;
    private int minHeartRate;
    private boolean haveAltitude;

    public SportModelGPSWatchOriginHeadData() {
    }

    public TimeData getStartTime() {
        return startTime;
    }

    public void setStartTime(TimeData startTime) {
        this.startTime = startTime;
    }

    public TimeData getStopTime() {
        return stopTime;
    }

    public void setStopTime(TimeData stopTime) {
        this.stopTime = stopTime;
    }

    public int getDurationGps() {
        return durationGps;
    }

    public void setDurationGps(int durationGps) {
        this.durationGps = durationGps;
    }

    public int getDurationAll() {
        return durationAll;
    }

    public void setDurationAll(int durationAll) {
        this.durationAll = durationAll;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public boolean isHaveAltitude() {
        return haveAltitude;
    }

    public void setHaveAltitude(boolean haveAltitude) {
        this.haveAltitude = haveAltitude;
    }

    @Override
    public String toString() {
        return "SportModelGPSWatchOriginHeadData{" + "startTime=" + startTime + ", " + "stopTime=" + stopTime + ", " + "durationGps=" + durationGps + ", " + "durationAll=" + durationAll + ", " + "maxHeartRate=" + maxHeartRate + ", " + "minHeartRate=" + minHeartRate + ", " + "haveAltitude=" + haveAltitude + "}";
    }
}
