/*
 * Pairs one heart-rate value with a 32-bit int timestamp, both 0 until set, and toString
 * abbreviates them to "hr" and "ts".
 */
package com.evmero.protocol.model.datas;

public class QX17HeartRateData {

    private int heartRate;
    private int timestamp;

    public QX17HeartRateData() {
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "QX17HeartRateData{" +
                "hr=" + heartRate +
                ", ts=" + timestamp +
                '}';
    }
}
