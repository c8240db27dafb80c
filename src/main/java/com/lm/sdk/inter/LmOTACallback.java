/*
 * Callback receiving OTA progress counts, completion and device state changes.
 */
package com.lm.sdk.inter;

/**
 * ota回调状态
 */
public interface LmOTACallback {

    void onProgress(int total, int progress);

    void onComplete();

    void onDeviceStateChange(int state);
}
