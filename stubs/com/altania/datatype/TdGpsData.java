// Stand-in for the altania wear SDK: TdGpsData, with the members the SDK's sources call.
package com.altania.datatype;

public class TdGpsData {
    private float accuracy;
    private float altitude;
    private float bearing;
    private int fixMode;
    private float geoidHeight;
    private float hdop;
    private double latitude;
    private double longitude;
    private float speed;
    private int timestamp;

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setFixMode(int fixMode) {
        this.fixMode = fixMode;
    }

    public void setGeoidHeight(float geoidHeight) {
        this.geoidHeight = geoidHeight;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
