/*
 * Temperature callbacks: an int result, an error code, and progress while testing.
 */
package com.lm.sdk.lmApiInter;

public interface ITempListenerLite {
    void resultData(int mTemp);
    void error(int code);
    void testing(int progress);
}
