/*
 * Blood-pressure callbacks: an error with a message, progress, int waveform samples, a stop
 * notice, and results delivered as a GreenAndIrBean.
 */
package com.lm.sdk.lmApiInter;

import com.lm.sdk.mode.GreenAndIrBean;

public interface IBloodPressureListenerLite {
    void error(int code, String message);
    void bpResultData(GreenAndIrBean greenAndIrBean);
    void progress(int progress);
    void waveformData(int time, int ed, String red);
    void stopBloodPressure();
}
