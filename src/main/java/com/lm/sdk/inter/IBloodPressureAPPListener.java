/*
 * Measurement callbacks: progress, waveform points, stop, final diastolic, systolic and heart-rate
 * values, error codes, and success; unlike IBloodPressureListener, waveform values arrive as int.
 */
package com.lm.sdk.inter;

/**
 * 血压监听
 */

public interface IBloodPressureAPPListener {

    void progress(int progress);

    void waveformData(int sourceArray, int timeArray, String number);

    void stop();

    void resultData(int diastolicPressure, int systolicPressure, int heartRate);

    void error(int code);

    void success();

}
