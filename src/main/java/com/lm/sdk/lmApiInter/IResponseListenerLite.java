/*
 * Callbacks for a JSON result string, a timeout string, and three BLE connection stages that each
 * carry an int.
 */
package com.lm.sdk.lmApiInter;

public interface IResponseListenerLite {
    void saveData(String jsonResult);
    void timeOut(String timeOut);
    void lmBleConnecting(int connecting);
    void lmBleConnectionFailed(int connecting);
    void lmBleConnectionSucceeded(int connecting);
}
