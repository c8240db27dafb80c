/*
 * Measurement callbacks: an error code with a message, progress, a three-int result, waveform
 * samples with a string payload, success, and stopQ2.
 */
package com.lm.sdk.lmApiInter;

public interface IBloodOxygenListenerLite {
    void error(int code, String message);
    void progress(int progress);
    void resultData(int mDiastolicBloodPressure, int mSystolicBloodPressure, int mHeartRate);
    void waveformData(int time, int ed, String red);
    void success();
    void stopQ2();
}
