/*
 * Heart-rate measurement callbacks: an error with a message, progress, four heart-rate extremes,
 * waveform and RRI samples each with a string payload, and stop and success notices.
 */
package com.lm.sdk.lmApiInter;

public interface IHeartListenerLite {
    void error(int code, String message);
    void progress(int progress);
    void resultData(int highestHeartRate, int historicalHeartLowest, int  todayHeartLowest, int  historyHeavyRateHighest);
    void stopHeart();
    void waveformData(int time, int ed, String red);
    void rriData(int time, int maxRri, String data);
    void success();
}
