/*
 * Receives connection events as an action string with raw bytes, and signal-strength readings.
 */
package com.lm.sdk.inter;

public interface BluetoothConnectCallback {
    void onConnectReceived(String action,byte[] value);

    void onGetRssi(int Rssi);
}
