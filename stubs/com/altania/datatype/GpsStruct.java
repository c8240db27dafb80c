// Stand-in for the altania wear SDK: GpsStruct, one GPS point of a workout as the watch gets it (read from JSON by Gson).
package com.altania.datatype;

public class GpsStruct {
    private int gpsAltitude;
    private double gpsDirection;
    private long gpsDistance;
    private long gpsEndTime;
    private double gpsLatitude;
    private double gpsLongitude;
    private double gpsMarsLatitude;
    private double gpsMarsLongitude;
    private double gpsPrecision;
    private int gpsSpeed;
    private long gpsStartTime;
    private long gpsTotalDistance;

    public int getGpsAltitude() {
        return gpsAltitude;
    }

    public double getGpsDirection() {
        return gpsDirection;
    }

    public long getGpsDistance() {
        return gpsDistance;
    }

    public long getGpsEndTime() {
        return gpsEndTime;
    }

    public double getGpsLatitude() {
        return gpsLatitude;
    }

    public double getGpsLongitude() {
        return gpsLongitude;
    }

    public double getGpsMarsLatitude() {
        return gpsMarsLatitude;
    }

    public double getGpsMarsLongitude() {
        return gpsMarsLongitude;
    }

    public double getGpsPrecision() {
        return gpsPrecision;
    }

    public int getGpsSpeed() {
        return gpsSpeed;
    }

    public long getGpsStartTime() {
        return gpsStartTime;
    }

    public long getGpsTotalDistance() {
        return gpsTotalDistance;
    }
}
