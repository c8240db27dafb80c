// Stand-in for the S-series SDK's (com.talbeto.sdk) shared scanner, on Android's BLE scanner: found
// devices go to the listeners; a scan stops itself after its timeout.
package sdk.internal.core.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import com.talbeto.sdk.Scanner;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleScanner implements Scanner {
    public static BleScanner instance;
    private final List<OnScanListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            for (OnScanListener l : listeners) l.onScanResult(result.getDevice());
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            for (OnScanListener l : listeners) l.onScanFailed(errorCode);
        }
    };
    private final Runnable timeoutStop = this::stopScan;

    @Override
    public boolean initialize() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null;
    }

    @Override
    public boolean enable() {
        return (adapter != null || initialize()) && (adapter.isEnabled() || adapter.enable());
    }

    @Override
    public boolean disable() {
        return adapter != null && adapter.disable();
    }

    @Override
    public boolean isEnabled() {
        return (adapter != null || initialize()) && adapter.isEnabled();
    }

    @Override
    public boolean startScan(int timeout) {
        if (!isEnabled()) return false;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return false;
        if (scanning) stopScan();
        scanner.startScan(scanCallback);
        scanning = true;
        if (timeout > 0) handler.postDelayed(timeoutStop, timeout);
        return true;
    }

    @Override
    public boolean stopScan() {
        handler.removeCallbacks(timeoutStop);
        if (!scanning) return false;
        scanning = false;
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(scanCallback);
        for (OnScanListener l : listeners) l.onScanFinished();
        return true;
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void addOnScanListener(OnScanListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeOnScanListener(OnScanListener listener) {
        listeners.remove(listener);
    }
}
