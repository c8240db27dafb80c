/*
 * Returns the current step count as a double, or an error string.
 */
package com.lm.sdk.inter;

public interface IWebStepResult {

    void error(String error);

    void getCurrentSteps(double step);
}
