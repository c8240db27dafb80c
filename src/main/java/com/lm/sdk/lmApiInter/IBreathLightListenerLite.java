/*
 * A single callback that reports a breath-light status as an int.
 */
package com.lm.sdk.lmApiInter;

public interface IBreathLightListenerLite {
    void breathLight(int status);
}
