/*
 * A single callback that delivers a one-test error code as an int.
 */
package com.lm.sdk.lmApiInter;

public interface IOneTestListenerLite {
    void oneTestErrorCode(int errorCodeString);
}
