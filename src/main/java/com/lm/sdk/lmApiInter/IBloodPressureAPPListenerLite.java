/*
 * Blood-pressure measurement callbacks: an error code, progress, a diastolic/systolic/heart-rate
 * result, byte-typed waveform samples, and stop and success notices.
 */
package com.lm.sdk.lmApiInter;

public interface IBloodPressureAPPListenerLite {
    void error(int code);
    void resultData(int mDiastolicBloodPressure, int mSystolicBloodPressure, int mHeartRate);
    void progress(int progress);
    void waveformData(byte time, byte ed, String red);
    void stop();
    void success();
}
