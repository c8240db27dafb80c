// Stand-in for the evmero band SDK: one GPS fix the QX17 band reports (QX17DataAcquisition): degrees, accuracy and its timestamp.
package com.evmero.protocol.model.datas;

public class QX17GPSData {
    private float latitude;
    private float longitude;
    private float accuracy;
    private int timestamp;

    public QX17GPSData() {
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "QX17GPSData{" + "latitude=" + latitude + ", " + "longitude=" + longitude + ", " + "accuracy=" + accuracy + ", " + "timestamp=" + timestamp + "}";
    }
}
