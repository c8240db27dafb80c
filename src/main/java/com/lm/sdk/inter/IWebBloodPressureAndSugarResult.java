/*
 * Returns blood sugar and blood pressure results from the service as strings, or a service error.
 */
package com.lm.sdk.inter;

public interface IWebBloodPressureAndSugarResult {
    void bloodSugarResult(String sugar);

    void bloodPressureResult(String high,String low);

    void serviceError(String sugar);
}
