/*
 * Callbacks for a step count value and for a notice that the step count was cleared.
 */
package com.lm.sdk.lmApiInter;

public interface IStepListenerLite {
    void stepCount(int stepCount);
    void clearStepCount();
}
