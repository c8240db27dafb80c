/*
 * Carries out DeviceApi by calling the BLE SDK connection, HealthDataStore and the package
 * singletons. init must run first, because it stores the context that isEnabled and getGatt use.
 * initScanner must run before startScan; without it, startScan and stopScan do nothing. Each
 * startScan arms a timer on the handler, and after timeoutMs the timer stops the scan. stopScan
 * cancels that timer.
 */
package app.bluetooth.device;

import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.music.BleSdkManager;
import app.music.MusicAppMonitor;

import ce.com.cenewbluesdk.entity.MyBleDevice;
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper;

import listener.DataListenerRegistry;
import listener.DeviceScanCallback;

import scan.BleScanner;
import scan.DefaultBleScanner;

import app.storage.HealthDataStore;

import java.util.List;

public class BleController implements DeviceApi {
    /**
     * Null until initScanner creates it.
     */
    public BleScanner scanner;
    public Context context;
    /**
     * Read only when scheduleReconnect posts the timer, so a new value takes effect at the next
     * startScan.
     */
    public int timeoutMs = 3000;
    /**
     * Handler() binds to the Looper of the constructing thread, so that thread must have one, and
     * the timer runs on it.
     */
    public Handler handler = new Handler();
    public DeviceScanCallback callback;
    public ReconnectTask reconnectTask = new ReconnectTask();
    public MusicAppMonitor gatt;
    /**
     * Scan results are dropped while no callback has been set.
     */
    public BleScanner.Listener scanListener = new BleScanner.Listener() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (callback != null) {
                callback.onScanResult(result);
            }
        }

        @Override
        public void onDeviceFound(int callbackType, ScanResult result, List watches, MyBleDevice characteristic) {
            if (callback != null) {
                callback.onDeviceFound(result, watches, characteristic);
            }
        }
    };

    @Override
    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void sendMode(int mode) {
        BleSdkManager.getInstance().getConnection().getCommander().sendMode((byte) mode);
    }

    @Override
    public boolean isConnected() {
        // Only a stored state of exactly 1 counts as connected.
        return HealthDataStore.getConnectState() == 1;
    }

    @Override
    public SdkInfo getDeviceInfo() {
        return SdkInfo.getInstance();
    }

    @Override
    public void disConnect() {
        BleSdkManager.getInstance().getConnection().disconnect();
    }

    @Override
    public CommandSender getCommander() {
        return CommandSender.getInstance();
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        BleSdkManager.getInstance().init(context);
        BleSdkManager.getInstance().getConnection();
        HealthDataStore.init(context);
        SdkInfo.getInstance().setContext(context);
        ContextHolder.getInstance().setContext(context);
        CommandSender.getInstance().setContext(context);
        // getGatt builds a monitor lazily with the stored context if init was never called.
        gatt = new MusicAppMonitor(context);
    }

    @Override
    public void startScan() {
        if (scanner != null) {
            scanner.start();
            // Every start restarts the timer, so the scan lasts timeoutMs from the most recent
            // start.
            scheduleReconnect();
        }
    }

    @Override
    public DataListenerRegistry getConfig() {
        return BleSdkManager.getInstance().getConnection().getDataListeners();
    }

    @Override
    public void initScanner(Context context, DeviceScanCallback callback) {
        this.callback = callback;
        scanner = new DefaultBleScanner(context, scanListener);
    }

    @Override
    public boolean isEnabled() {
        return BluetoothHelper.getAdapter(context).isEnabled();
    }

    @Override
    public MusicAppMonitor getGatt() {
        if (gatt == null) {
            gatt = new MusicAppMonitor(context);
        }
        return gatt;
    }

    @Override
    public void connect(String mac, String deviceName) {
        // A null or empty MAC is ignored with no error.
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        BleSdkManager.getInstance().getConnection().connect(mac, deviceName);
    }

    @Override
    public void stopScan() {
        // Cancelling first keeps a pending timer from firing after a manual stop. When the timer
        // itself calls this method, the removal does nothing.
        cancelReconnect();
        if (scanner != null) {
            scanner.stop();
        }
    }

    public final void cancelReconnect() {
        handler.removeCallbacks(reconnectTask);
    }

    public final void scheduleReconnect() {
        // Removing before posting keeps at most one pending stop. Example: with 3000 ms, starts at
        // t=0 and t=2000 stop the scan at t=5000.
        handler.removeCallbacks(reconnectTask);
        handler.postDelayed(reconnectTask, timeoutMs);
    }

    /**
     * Despite its name, run only ends the scan.
     */
    public class ReconnectTask implements Runnable {
        @Override
        public void run() {
            stopScan();
        }
    }
}
