/*
 * A single callback that delivers a rate value together with a long time value.
 */
package com.lm.sdk.lmApiInter;

public interface IRateTestListenerLite {
    void result(int rate,long time);
}
