/*
 * Prepares the inputs for a pressure calibration library call and returns its result as a float
 * array. getSoBack chooses the calibration data through initCalibData: flag 0 reads stress data
 * from TdStressManager, while flags 1 and 2 fill a fresh 18-element array. It then collects RRI
 * and SQI arrays from TdStressManager and a fixed 60-second signal time, and passes them all to
 * PressureCalibrate.libPressureCalibrate. A 19-element zero array is returned instead when the
 * calibration data is all zeros or the library returns null. A lazily created singleton guarded by
 * LOCK holds a copy of the calibration data read on initialisation.
 */
package com.altania.tdstressmgr;

import com.huawei.hwstressmgr.PressureCalibrate;
import com.altania.tdlogsmodel.TdLogUtil;

/**
 * 此类用于生产理论压力数据和RRI数据
 */
public class PressureMeasureAndCalibrateDataProvider {
    /**
     * Serves only as the monitor object for getInstance.
     */
    public static final byte[] LOCK = new byte[1];

    public static PressureMeasureAndCalibrateDataProvider mInstance;

    /**
     * Holds a copy of the stress data read when controlInitiativeMeasure runs with isInit true; it
     * is null when that data was null.
     */
    public float[] mCalibrateData = null;

    public boolean mIsDataCycleIsOk = false;

    /**
     * 获取单例类对象
     *
     * @return PressureMeasureAndCalibrateDataProvider的实例化对象
     */
    public static PressureMeasureAndCalibrateDataProvider getInstance() {
        // Checking and creating under one lock keeps concurrent first callers from each building
        // their own instance.
        synchronized (LOCK) {
            if (mInstance == null) {
                mInstance = new PressureMeasureAndCalibrateDataProvider();
            }
            return mInstance;
        }
    }

    /**
     * 判断数组元素是否全为0
     *
     * @param calibData 待检查数据
     * @return 数组非空非空长且元素全为0时返回true
     */
    public boolean checkArray(float[] calibData) {
        // A null or empty array gives false, because the loop never sets ret; for example {0,0,0}
        // gives true and {0,1} gives false.
        boolean ret = false;
        if (calibData != null) {
            int count = 0;
            for (int i = 0; i < calibData.length; ++i) {
                if (calibData[i] == 0) {
                    count++;
                }
                if (i == calibData.length - 1) {
                    if (count == calibData.length) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Both branches fetch the same stress data for the flag; isInit only adds storing a copy in
     * mCalibrateData.
     */
    public final float[] controlInitiativeMeasure(int flag, boolean isInit) {
        float[] calibData;
        if (isInit) {
            calibData = TdStressManager.getInstance().getStressData(flag);
            setCalibrateData(calibData);
            TdLogUtil.i("PressureMeasureMessage", "initCalibData()setCalibrateData = " + flag);
        } else {
            calibData = TdStressManager.getInstance().getStressData(flag);
        }
        return calibData;
    }

    /**
     * 创建新的校准数据
     *
     * @param flag 校准使用场景
     * @param data 待处理浮点型一维数组
     */
    public final void createNewCalibData(int flag, float[] data) {
        // Only indices 0 to 14 are cleared, and indices 16 and 17 are written, so data needs at
        // least 18 elements, as initCalibData supplies.
        for (int i = 0; i < 15; i++) {
            data[i] = 0;
        }
        // Flag 2 stores the manager's calibration score, flag 1 stores zero, and any other flag
        // leaves index 16 as it was but still records the flag at index 17.
        if (flag == 2) {
            data[16] = TdStressManager.getInstance().getCalidrateScore();
        } else if (flag == 1) {
            data[16] = 0;
        } else {
            TdLogUtil.i("PressureMeasureMessage", "createNewCalibData()flag err");
        }
        data[17] = flag;
    }

    /**
     * 根据不同的标志返回校准数组
     *
     * @param flag 标志
     * @return 返回对应的校准数组
     */
    public synchronized float[] getSoBack(int flag) {
        TdLogUtil.i("PressureMeasureMessage", "getSoBack()flag ==" + flag);
        float[] calibData = initCalibData(flag, false);
        // All-zero calibration data skips the library call and returns 19 zeros; an unknown flag
        // reaches this path, since initCalibData then returns its untouched zero array.
        if (checkArray(calibData)) {
            float[] back = new float[19];
            TdLogUtil.i("PressureMeasureMessage", "checkArray(calibData)= true");
            return back;
        }
        TdLogUtil.i("PressureMeasureMessage", "calibData len ==" + calibData.length);
        for (int i = 0; i < calibData.length; ++i) {
            TdLogUtil.i("PressureMeasureMessage", "calibData[" + i + "] calibData = " + calibData[i]);
        }
        int signalTime = initSignalTime();
        TdLogUtil.i("PressureMeasureMessage", "signalTime ==" + signalTime);
        // Stays 0 when no RRI array is available, so the library receives a zero length alongside
        // a null array.
        int RRIDataLength = 0;
        int[] RRIData = initRrIdata();
        if (RRIData != null) {
            TdLogUtil.i("PressureMeasureMessage", "RRIDataLength ==" + RRIData.length);
            RRIDataLength = RRIData.length;
            TdLogUtil.i("PressureMeasureMessage", "RRIData len ==" + RRIData.length);
            for (int i = 0; i < RRIData.length; ++i) {
                TdLogUtil.i("PressureMeasureMessage", "RRIData[" + i + "] RRIData = " + RRIData[i]);
            }
        }
        int[] SQIData = initSqIdata();
        if (SQIData != null) {
            TdLogUtil.i("PressureMeasureMessage", "SQIData len ==" + SQIData.length);
        }
        float result[] = PressureCalibrate.getInstance().libPressureCalibrate(calibData, signalTime, RRIDataLength, RRIData, SQIData);
        if (result != null) {
            for (int i = 0; i < result.length; ++i) {
                TdLogUtil.i("PressureMeasureMessage", "float[" + i + "] back = " + result[i]);
            }
        } else {
            // Falls back to the same 19-element zero array as the all-zero case, so callers get a
            // non-null result either way.
            result = new float[19];
            TdLogUtil.i("PressureMeasureMessage", "back is not ok");
        }
        return result;
    }

    /**
     * 初始化校准数据
     *
     * @param flag 标志
     * @param isInit 是否初始化
     * @return 初始化后的数组
     */
    public final float[] initCalibData(int flag, boolean isInit) {
        // Starts as 18 zeros; flag 0 replaces it with the manager's array, flags 1 and 2 fill it
        // in place.
        float[] calibData = new float[18];
        TdLogUtil.i("PressureMeasureMessage", "initCalibData()flag ==" + flag);
        if (flag == 0) {
            calibData = controlInitiativeMeasure(flag, isInit);
        } else if (flag == 2) {
            createNewCalibData(flag, calibData);
        } else if (flag == 1) {
            createNewCalibData(flag, calibData);
        } else {
            TdLogUtil.i("PressureMeasureMessage", "initCalibData()flag err");
        }
        return calibData;
    }

    /**
     * 获取RRIData数组
     *
     * @return 返回RRIData数组
     */
    public final int[] initRrIdata() {
        return TdStressManager.getInstance().listToArray(TdStressManager.getInstance().getRRIValueList());
    }

    /**
     * 获取信号时间(默认60s)
     *
     * @return 信号时间(默认60s)
     */
    public final int initSignalTime() {
        return 60;
    }

    /**
     * 获取初始化RRISQIData数组
     *
     * @return RRISQIData
     */
    public final int[] initSqIdata() {
        return TdStressManager.getInstance().listToArray(TdStressManager.getInstance().getRRISQIList());
    }

    /**
     * 设置校准数据
     *
     * @param calibrateData 待校准数据
     */
    public void setCalibrateData(float[] calibrateData) {
        if (calibrateData != null) {
            // Cloning keeps later changes to the caller's array from altering the cached copy.
            mCalibrateData = calibrateData.clone();
        } else {
            mCalibrateData = null;
        }
    }
}
