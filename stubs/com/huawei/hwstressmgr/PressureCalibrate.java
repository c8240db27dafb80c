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

    public float[] libPressureCalibrate(float[] arg0, int arg1, int arg2, int[] arg3, int[] arg4) {
        return null;
    }
}
