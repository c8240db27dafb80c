/*
 * Adapts Android BLE scan callbacks to an IBTDeviceDiscoverCallback listener. Single and batch
 * results both go through reportDeviceScanResult. That method wraps the device in a
 * BluetoothDeviceNode and passes it on with its RSSI and the raw advertisement bytes. When the
 * system gives no device name and CommonUtil.isEmui100() holds, the name is taken from the
 * advertisement through ParseDeviceLocalName. Scan failures are only logged.
 */
package com.altania.tdbtsdk.btcommon;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceDiscoverCallback;
import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.List;

/**
 * BLE扫描回调
 */
public class LeScanCallback extends ScanCallback {

    private static final String TAG = "LeScanCallback";

    /**
     * Stays null when the constructor gets null, and then every scan result is dropped.
     */
    public IBTDeviceDiscoverCallback mDiscoveryCallback = null;

    /**
     * 构造函数
     *
     * @param callback 回调
     */
    public LeScanCallback(IBTDeviceDiscoverCallback callback) {
        if (null != callback) {
            mDiscoveryCallback = callback;
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        TdLogUtil.i(TAG, "onBatchScanResults");
        for (ScanResult result : results) {
            // Null entries in a batch are skipped so one bad entry does not stop the rest.
            if (null == result) {
                continue;
            }
            reportDeviceScanResult(result.getDevice(), result.getRssi(), result.getScanRecord());
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        TdLogUtil.e(TAG, "onScanFailed:" + errorCode);
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        // The result is not null-checked here, unlike entries in a batch.
        reportDeviceScanResult(result.getDevice(), result.getRssi(), result.getScanRecord());
    }

    public final byte[] parseScanRecord(ScanRecord record) {
        // A missing scan record gives null bytes both to the name parser and to the listener.
        if (null == record) {
            return null;
        }
        return record.getBytes();
    }

    public final void reportDeviceScanResult(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
        if (null == mDiscoveryCallback || null == device) {
            return;
        }

        TdLogUtil.i(TAG, "onLeScan found device:" + device.getName());
        BluetoothDeviceNode node = new BluetoothDeviceNode();
        // The advertised local name is parsed only when the device has no name and the EMUI check
        // passes; otherwise the record name stays unset.
        if (null == device.getName() && CommonUtil.isEmui100()) {
            BleAdvertisedData localData =
                    ParseDeviceLocalName.getInstance().parseBroadcastData(parseScanRecord(scanRecord));
            if (null != localData) {
                node.setRecordName(localData.getName());
                TdLogUtil.i(TAG, "onLeScan found node :" + node.getRecordName());
            }
        }
        node.setBtDevice(device);
        // The record bytes are read again here, so the listener gets them even when no name
        // parsing happened.
        mDiscoveryCallback.onDeviceDiscovered(node, rssi, parseScanRecord(scanRecord));
    }
}
