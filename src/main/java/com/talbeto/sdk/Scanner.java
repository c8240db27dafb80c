/*
 * Contract for a Bluetooth device scanner: adapter power control, scans bounded by a timeout, and
 * listeners told of each found device, failures and scan end.
 */
package com.talbeto.sdk;

import android.bluetooth.BluetoothDevice;

public interface Scanner {

    boolean initialize();

    boolean enable();

    boolean disable();

    boolean isEnabled();

    boolean startScan(int timeout);

    boolean stopScan();

    boolean isScanning();

    void addOnScanListener(OnScanListener listener);

    void removeOnScanListener(OnScanListener listener);

    interface OnScanListener {

        void onScanResult(BluetoothDevice device);

        void onScanFailed(int code);

        void onScanFinished();
    }
}
