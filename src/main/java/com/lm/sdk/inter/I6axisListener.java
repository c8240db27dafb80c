/*
 * Receives sensor results as text, and notices that sensing turned off or that the device is busy.
 */
package com.lm.sdk.inter;

public interface I6axisListener {
    void sensorsData(String result);

    void turnOff();

    void deviceBusy();

}
