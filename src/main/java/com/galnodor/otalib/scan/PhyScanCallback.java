/*
 * Receives single BLE scan results; batch results and failure messages are optional.
 */
package com.galnodor.otalib.scan;

import android.bluetooth.le.ScanResult;

import java.util.List;

public interface PhyScanCallback {

    void onScanResult(ScanResult scanResult);
    default void onBatchScanResults(List<ScanResult> results){};
    default void onScanFailed(String errorMsg){};
}
