// Stand-in for the tallano location SDK (not served): indoor beacons: a BLE scan whose readings are smoothed with SignalSmoother, kept per address with their time.
package com.tallano.location.toolkit.control;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.tallano.location.toolkit.model.DeviceInfo2;
import com.tallano.location.toolkit.model.LocationOptions;
import com.tallano.location.toolkit.model.SignalRecord;
import com.tallano.location.toolkit.util.Logger2;
import com.tallano.location.toolkit.util.SignalSmoother;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BlueToothController extends BaseController implements Controller {
    private final Context context;
    private final Map<String, SignalRecord> smoothMap = new ConcurrentHashMap<>();
    private BluetoothLeScanner scanner;
    private boolean scanning;

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String mac = result.getDevice().getAddress();
            long now = System.currentTimeMillis();
            SignalRecord record = new SignalRecord();
            record.macAddress = mac;
            record.timeStamp = now;
            record.signalStrength = SignalSmoother.getSmoothRssi(result.getRssi(), now, smoothMap.get(mac));
            smoothMap.put(mac, record);
        }
    };

    public BlueToothController(Context context, LocationOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
        this.profile = options;
    }

    public void init(DeviceInfo2 device) {
        appInfo = device;
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void start(int interval, int delay, LocationOptions options) {
        super.start(interval, delay, options);
        if (scanning) return;
        try {
            BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = bm == null ? null : bm.getAdapter();
            scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.startScan(callback);
                scanning = true;
            }
        } catch (SecurityException e) {
            Logger2.e("CONTROL_SERVICE", "[ble]no scan permission");
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void stop() {
        super.stop();
        if (scanning && scanner != null) {
            try {
                scanner.stopScan(callback);
            } catch (SecurityException ignored) {
            }
        }
        scanning = false;
    }

    @Override
    public void process() {
    }

    public Map<String, SignalRecord> getSmoothMap() {
        return smoothMap;
    }
}
