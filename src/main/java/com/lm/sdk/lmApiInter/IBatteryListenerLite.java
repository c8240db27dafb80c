/*
 * Two battery callbacks, each passing a level and a charging value; battery_push is the pushed
 * variant.
 */
package com.lm.sdk.lmApiInter;

public interface IBatteryListenerLite {
    void battery(int mBattery, int mCharging);
    void battery_push(int mBattery, int mCharging);
}
