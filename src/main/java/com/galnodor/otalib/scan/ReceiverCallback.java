/*
 * Two notifications, for location and for Bluetooth being closed.
 */
package com.galnodor.otalib.scan;

public interface ReceiverCallback {
    void locationClose();
    void bluetoothClose();
}
