/*
 * Android bound service that runs Bluetooth LE scans for a client bound through AIDL. A client
 * call to MyBleDiscoverBinder.startBleScan stores the client's remote callback. startLeScan then
 * fetches the default adapter, cancels classic discovery, stops any scan tied to the old
 * LeScanCallback, wraps mIBTDeviceDiscoverCallback in a new one and calls startBleScan, which
 * builds MAC filters and starts the scan. Discoveries passed to mIBTDeviceDiscoverCallback are
 * forwarded to the stored remote callback. stopLeScan and onDestroy stop the scan and drop that
 * callback.
 */
package com.altania.tdservicesmgr;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.altania.tdbtsdk.btcommon.BLEScanCallback;
import com.altania.tdbtsdk.btcommon.LeScanCallback;
import com.altania.tdbtsdk.btdatatype.callback.IBTDeviceDiscoverCallback;
import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：BleScanService
 * 描述：蓝牙扫描服务类，完成扫描操作
 */

public class BleScanService extends Service {

    /**
     * Set by the binder on each start and cleared on stop or destroy; while it is null, discovered
     * devices are not forwarded.
     */
    public IBTDeviceDiscoverAidlCallback mIBTDeviceDiscoverAidlCallback = null;
    public MyBleDiscoverBinder myBleDiscoverBinder = new MyBleDiscoverBinder(); // 用于绑定该服务的类对象

    public BluetoothAdapter mAdapter = null;

    public LeScanCallback mScanCallback = null;
    public BLEScanCallback mLeScanCallback = null;


    /**
     * A RemoteException from the client is logged and not rethrown. The finished and canceled
     * events are ignored.
     */
    public IBTDeviceDiscoverCallback mIBTDeviceDiscoverCallback = new IBTDeviceDiscoverCallback() {
        @Override
        public void onDeviceDiscovered(BluetoothDeviceNode bluetoothDeviceNode, int rssi, byte[] scanRecord) {
            if (mIBTDeviceDiscoverAidlCallback != null) {
                try {
                    mIBTDeviceDiscoverAidlCallback.onDeviceDiscovered(bluetoothDeviceNode, rssi, scanRecord);
                } catch (RemoteException e) {
                    TdLogUtil.e("BleScanService", "BleScanService IBTDeviceDiscoverCallback RemoteException");
                }
            }
        }

        @Override
        public void onDeviceDiscoveryFinished() {

        }

        @Override
        public void onDeviceDiscoveryCanceled() {

        }
    };

    public BleScanService() {
    }

    /**
     * An empty or null list yields one empty filter that matches every device. Otherwise each
     * entry that passes CommonUtil.stringIsMac becomes an upper-cased address filter, and the rest
     * are skipped.
     */
    public final boolean startBleScan(List macs, int scanMode) {
        TdLogUtil.e("BleScanService", "startBleScan entry");
        BluetoothLeScanner bluetoothLeScanner = mAdapter.getBluetoothLeScanner();
        List<ScanFilter> scanFilter = new ArrayList<>();
        if (macs == null || macs.size() <= 0) {
            scanFilter.add(new ScanFilter.Builder().build());
            TdLogUtil.i("BleScanService", "startBleScan scanFilter null");
        } else {
            // Entries are cast to String. For example, "aa:bb:cc:dd:ee:ff", if accepted by
            // stringIsMac, becomes the filter address "AA:BB:CC:DD:EE:FF".
            for (String macString : (List<String>) macs) {
                if (CommonUtil.stringIsMac(macString)) {
                    String mac = macString.toUpperCase();
                    scanFilter.add(new ScanFilter.Builder().setDeviceAddress(mac).build());
                }
            }
        }

        // getBluetoothLeScanner can return null when Bluetooth is off; then nothing is started,
        // yet true is still returned.
        if (bluetoothLeScanner != null) {
            ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(scanMode).build();
            bluetoothLeScanner.startScan(scanFilter, scanSettings, mScanCallback);
            TdLogUtil.i("BleScanService", "startBleScan start");
        }
        return true;
    }

    public final void startLeScan(List names, int scanMode, final IBTDeviceDiscoverCallback callback) {
        // The default adapter is re-read on every start and replaces any earlier one.
        mAdapter= BluetoothAdapter.getDefaultAdapter();
        if (null == mAdapter) {
            TdLogUtil.e("BleScanService", "adapter is null");
            return;
        }

        if (mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }

        // A new callback is created on each start, so any earlier scan is stopped before it is replaced.
        if (mScanCallback != null) {
            try {
                BluetoothLeScanner previousScanner = mAdapter.getBluetoothLeScanner();
                if (previousScanner != null) {
                    previousScanner.stopScan(mScanCallback);
                }
            } catch (Exception e) {
                TdLogUtil.e("BleScanService", "stop previous scan Exception");
            }
        }
        // stopLeScan later passes this same object to stopScan, so it is stored here before
        // scanning begins.
        mScanCallback = new LeScanCallback(callback);
        // 最多尝试三次启动扫描
        for (int i = 0; i < 3; i++) {
            // The loop exits without scanning if Bluetooth is disabled or not STATE_ON.
            // startBleScan only returns true or throws, so a retry happens only after a caught
            // NullPointerException or IllegalStateException; other exceptions propagate.
            if (mAdapter == null || !mAdapter.isEnabled() || mAdapter.getState() != BluetoothAdapter.STATE_ON) {
                break;
            }
            try {
                if (startBleScan((List<String>) names, scanMode)) {
                    break;
                }
            } catch (NullPointerException ex) {
                TdLogUtil.i("BleScanService", "exception now version is" + Build.VERSION.SDK_INT);
            } catch (IllegalStateException ex) {
                TdLogUtil.i("BleScanService", "IllegalStateException now version is" + Build.VERSION.SDK_INT);
            }
        }
    }

    /**
     * Works before any start by fetching the adapter itself. Stopping is tried only while
     * Bluetooth is enabled, and any exception is logged. The client callback is then cleared, so
     * later results are not forwarded.
     */
    public final void stopLeScan() {
        if (this.mAdapter == null) {
            this.mAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        TdLogUtil.i("BleScanService", "Start to stopLeScan.");
        if (this.mAdapter.isEnabled()) {
            try {
                BluetoothLeScanner bluetoothLeScanner = this.mAdapter.getBluetoothLeScanner();
                if (bluetoothLeScanner != null) {
                    bluetoothLeScanner.stopScan(this.mScanCallback);
                }
            } catch (Exception e) {
                TdLogUtil.e("BleScanService", "unknow Exception");
            }
        }
        if (mIBTDeviceDiscoverAidlCallback != null) {
            mIBTDeviceDiscoverAidlCallback = null;
        }
    }

    /**
     * onBind returns one shared instance to all clients, so the last startBleScan caller's
     * callback replaces any earlier client's.
     */
    public class MyBleDiscoverBinder extends IBleScanAidlCallback.Stub {
        private MyBleDiscoverBinder() {
        }

        @Override
        public void startBleScan(List<String> names, int scanMode, IBTDeviceDiscoverAidlCallback callback) {
            TdLogUtil.i("BleScanService", "BleScanService MyBleDiscoverBinder startBleScan");
            // This must be stored before starting, because results reach the client only through
            // mIBTDeviceDiscoverCallback, which reads this field.
            mIBTDeviceDiscoverAidlCallback = callback;
            startLeScan(names, scanMode, mIBTDeviceDiscoverCallback);
        }

        @Override
        public void stopBleScan() {
            stopLeScan();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBleDiscoverBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TdLogUtil.i("BleScanService", "BleScanService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopLeScan is skipped when no adapter was ever fetched, since no scan could have started
        // then.
        if (mAdapter != null) {
            stopLeScan();
        }
        if (mIBTDeviceDiscoverAidlCallback != null) {
            mIBTDeviceDiscoverAidlCallback = null;
        }
        TdLogUtil.i("BleScanService", "BleScanService onDestroy");
    }
}
