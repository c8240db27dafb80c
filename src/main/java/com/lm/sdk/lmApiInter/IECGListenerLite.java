/*
 * ECG callbacks: either an error code, or a result code with an int array result.
 */
package com.lm.sdk.lmApiInter;

public interface IECGListenerLite {
    void error(int code);

    void result(int resultCode, int[] resultJson);
}
