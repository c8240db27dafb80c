// Stand-in for the altania wear SDK: BleAdvertisedInfo, with the members the SDK's sources call.
package com.altania.tddeviceconfigmgr.advertise;

public class BleAdvertisedInfo {
    private int calorie;
    private int distance;
    private int heartrate;
    private String mac;
    private int speed;
    private int state;
    private int steps;
    private short x;
    private short y;
    private short z;

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHeartrate(int heartrate) {
        this.heartrate = heartrate;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setX(short x) {
        this.x = x;
    }

    public void setY(short y) {
        this.y = y;
    }

    public void setZ(short z) {
        this.z = z;
    }
}
