/*
 * A lazily created front for DeviceApi that forwards every call to a static delegate. Until
 * initDelegate installs a BleController, each method does nothing, returning false or null.
 * Callers must therefore call initDelegate before init, or the controller's context and singletons
 * stay unset. Getters can return null, so callers need null checks.
 */
package app.bluetooth.device;

import android.content.Context;

import app.music.BleSdkManager;
import app.music.MusicAppMonitor;

import listener.DataListenerRegistry;
import listener.DeviceScanCallback;

public class DeviceProxy implements DeviceApi {
    public static DeviceProxy instance;
    /**
     * Static, so it is shared by every DeviceProxy; only initDelegate assigns it.
     */
    public static DeviceApi delegate;

    public static DeviceProxy getInstance() {
        if (instance == null) {
            instance = new DeviceProxy();
        }
        return instance;
    }

    @Override
    public void setTimeout(int timeoutMs) {
        if (delegate != null) {
            delegate.setTimeout(timeoutMs);
        }
    }

    @Override
    public void sendMode(int mode) {
        if (delegate != null) {
            delegate.sendMode(mode);
        }
    }

    @Override
    public boolean isConnected() {
        if (delegate != null) {
            return delegate.isConnected();
        }
        // Without a delegate this returns false, so "not set up" looks the same as "disconnected".
        return false;
    }

    @Override
    public SdkInfo getDeviceInfo() {
        if (delegate != null) {
            return delegate.getDeviceInfo();
        }
        return null;
    }

    @Override
    public void disConnect() {
        if (delegate != null) {
            delegate.disConnect();
        }
    }

    @Override
    public CommandSender getCommander() {
        if (delegate != null) {
            return delegate.getCommander();
        }
        return null;
    }

    @Override
    public void init(Context context) {
        // Runs even with no delegate. With a BleController delegate, that controller's init calls
        // BleSdkManager init a second time.
        BleSdkManager.getInstance().init(context);
        if (delegate != null) {
            delegate.init(context);
        }
    }

    @Override
    public void startScan() {
        if (delegate != null) {
            delegate.startScan();
        }
    }

    @Override
    public DataListenerRegistry getConfig() {
        if (delegate != null) {
            return delegate.getConfig();
        }
        return null;
    }

    @Override
    public void initScanner(Context context, DeviceScanCallback callback) {
        if (delegate != null) {
            delegate.initScanner(context, callback);
        }
    }

    @Override
    public boolean isEnabled() {
        if (delegate != null) {
            return delegate.isEnabled();
        }
        return false;
    }

    @Override
    public MusicAppMonitor getGatt() {
        if (delegate != null) {
            return delegate.getGatt();
        }
        return null;
    }

    @Override
    public void connect(String mac, String deviceName) {
        if (delegate != null) {
            delegate.connect(mac, deviceName);
        }
    }

    @Override
    public void stopScan() {
        if (delegate != null) {
            delegate.stopScan();
        }
    }

    public void initDelegate() {
        // Creates the delegate only once; later calls keep the existing one.
        if (delegate == null) {
            delegate = new BleController();
        }
    }
}
