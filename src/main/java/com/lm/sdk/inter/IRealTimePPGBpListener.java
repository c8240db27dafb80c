/*
 * Streams real-time results as text, progress codes and a blood pressure rate byte.
 */
package com.lm.sdk.inter;

public interface IRealTimePPGBpListener {

    void resultData(String value);

    void progress(int action);

    void bpResult(byte rate);

}
