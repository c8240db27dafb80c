// Stand-in for the altania wear SDK: PressureCalibrate, with the members the SDK's sources call.
package com.huawei.hwstressmgr;

public class PressureCalibrate {

    private static PressureCalibrate sInstance;

    public static synchronized PressureCalibrate getInstance() {
        if (sInstance == null) {
            sInstance = new PressureCalibrate();
        }
        return sInstance;
    }

    public float[] libPressureCalibrate(float[] calibData, int signalTime, int rriDataLength, int[] rriData, int[] sqiData) {
        return null;
    }
}
