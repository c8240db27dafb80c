/*
 * Callbacks for waveform samples during a blood-pressure test and for a motion calibration flag.
 */
package com.lm.sdk.lmApiInter;

public interface IBloodPressureTestListenerLite {

    void BPwaveformData(int time, int ed, String red);
    void motionCalibration(int flag);
}
