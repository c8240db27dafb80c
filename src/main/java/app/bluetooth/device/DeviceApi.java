/*
 * The device-control contract carried out by BleController and by DeviceProxy, which forwards to a
 * BleController. In BleController, init must come before anything that uses the context, and
 * initScanner before startScan.
 */
package app.bluetooth.device;

import android.content.Context;

import app.music.MusicAppMonitor;

import listener.DataListenerRegistry;
import listener.DeviceScanCallback;

public interface DeviceApi {
    void setTimeout(int timeoutMs);
    void sendMode(int mode);
    boolean isConnected();
    SdkInfo getDeviceInfo();
    void disConnect();
    CommandSender getCommander();
    void init(Context context);
    void startScan();
    DataListenerRegistry getConfig();

    void initScanner(Context context, DeviceScanCallback callback);
    boolean isEnabled();
    MusicAppMonitor getGatt();
    void connect(String mac, String deviceName);
    void stopScan();
}
