/*
 * Callbacks for one measurement session: waveform points, progress and error codes, a three-int
 * result, and a success signal, with no stop callback.
 */
package com.lm.sdk.inter;

/**
 * Q2监听
 */

public interface IQ2Listener {

    /**
     * @param number 允许为0值,表示外部脱落
     */
    void waveformData(byte sourceArray, byte timeArray, String number);

    void progress(int action);

    void resultData(int pressure, int number,int other);

    void error(int action);

    void success();

}
