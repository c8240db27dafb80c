// Stand-in for the evmero band SDK: one motion-sensor frame the QX17 band reports (QX17DataAcquisition): accelerometer, gyroscope and magnetometer axes and its timestamp.
package com.evmero.protocol.model.datas;

public class QX17IMUData {
    private short ax;
    private short ay;
    private short az;
    private short gx;
    private short gy;
    private short gz;
    private short mx;
    private short my;
    private short mz;
    private int timestamp;

    public QX17IMUData() {
    }

    public void setAx(short ax) {
        this.ax = ax;
    }

    public void setAy(short ay) {
        this.ay = ay;
    }

    public void setAz(short az) {
        this.az = az;
    }

    public void setGx(short gx) {
        this.gx = gx;
    }

    public void setGy(short gy) {
        this.gy = gy;
    }

    public void setGz(short gz) {
        this.gz = gz;
    }

    public void setMx(short mx) {
        this.mx = mx;
    }

    public void setMy(short my) {
        this.my = my;
    }

    public void setMz(short mz) {
        this.mz = mz;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "QX17IMUData{" + "ax=" + ax + ", " + "ay=" + ay + ", " + "az=" + az + ", " + "gx=" + gx + ", " + "gy=" + gy + ", " + "gz=" + gz + ", " + "mx=" + mx + ", " + "my=" + my + ", " + "mz=" + mz + ", " + "timestamp=" + timestamp + "}";
    }
}
