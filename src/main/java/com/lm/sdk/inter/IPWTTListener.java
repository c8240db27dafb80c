/*
 * Callbacks for a measurement session: progress codes, byte waveform points, a four-int result, a
 * blood pressure byte pair, stop, error and success.
 */
package com.lm.sdk.inter;

public interface IPWTTListener {
    /**
     * 状态结果
     */
    void progress(int action);

    void waveformData(byte pressure, byte rate, String number);

    void stop();

    void resultData(int action, int pressure, int number,int other);

    void bloodPressure(byte action, byte pressure);

    void error(int action);

    void success();

}
