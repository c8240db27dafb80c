package com.lm.sdk.utils;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.lm.sdk.BLEService;

import java.lang.reflect.Method;

/**
 * 蓝牙连接工具类
 */

public class BLEUtils {
    /**
     * These flags are static, so they are shared by every caller in the process.
     */
    private static boolean supportElectrocardiogram = false; // 是否支持心电
    private static boolean upgrade = false; // 是否正在升级
    public static boolean isHIDDevice = false;
    public static PendingIntent pendingIntent = null;
    public static final int RECONNECT_CODE = 9978;
    private static boolean connected = false;
    private static boolean connecting = false;

    public static String mac;

    public static String contentTitle = "";

    /**
     * 连接锁
     */
    public static void connectLockByBLE(Context context, BluetoothDevice device) {
        // The ECG support flag is cleared on every connect attempt and must be set again after
        // connecting.
        supportElectrocardiogram = false;
        // The device is stored before the adapter checks, so reconnectionLockByBLE can reuse it
        // even when this attempt starts nothing.
        GlobalParameterUtils.getInstance().setDevice(device);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.isEnabled()) {
            if (device != null) {
                Intent serviceIntent = new Intent(context, BLEService.class);
                serviceIntent.putExtra("CONNECT_DEVICE", device);
                // The HID mode flag is read when the intent is built, so it must be set before
                // connecting.
                serviceIntent.putExtra("BLUETOOTH_HID_MODE", isHIDDevice);
                if (null != context)
                    context.startService(serviceIntent);
            }
        } else {
            // A disabled adapter is only asked to turn on; no connection is started, so the caller
            // has to call this method again once it is on.
            adapter.enable();
        }
    }

    /**
     * This reuses the last device passed to connectLockByBLE; if that device is null, no service
     * is started.
     */
    public static void reconnectionLockByBLE(Context context) {
        BluetoothDevice device = GlobalParameterUtils.getInstance().getDevice();
        connectLockByBLE(context, device);
    }


    public static void disconnectBLE(Context context) {
        Intent serviceIntent = new Intent(context, BLEService.class);
        context.stopService(serviceIntent);
        // Stopping the service ends the connection, and the ECG flag is cleared along with it.
        supportElectrocardiogram = false;
    }

    public static int getConnectStatus() {
        return BLEService.getConnectState();
    }

    public static boolean isGetToken() {
        return BLEService.isGetToken();
    }

    public static void setGetToken(boolean isToken) {
        Logger.show("TAG", "setGetToken=" + isToken);
        BLEService.setGetToken(isToken);
        // Losing the token also marks the link as not connected, which keeps the two states
        // consistent.
        if (!isToken) {//未获得token，设置连接状态为false
            connected = false;
        }
    }

    public static boolean isSupportElectrocardiogram() {
        return supportElectrocardiogram;
    }

    public static void setSupportElectrocardiogram(boolean supportElectrocardiogram) {
        BLEUtils.supportElectrocardiogram = supportElectrocardiogram;
    }

    public static boolean isUpgrade() {
        return upgrade;
    }

    public static void setUpgrade(boolean upgrade) {
        BLEUtils.upgrade = upgrade;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean connected) {
        BLEUtils.connected = connected;
    }

    public static boolean isConnecting() {
        return connecting;
    }

    public static void setConnecting(boolean connecting) {
        BLEUtils.connecting = connecting;
    }

    public static void startLeScan(Context context, BluetoothAdapter.LeScanCallback
            leScanCallback) {
        if (context == null) {
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context
                .BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        adapter.startLeScan(leScanCallback);
    }

    public static void stopLeScan(Context context, BluetoothAdapter.LeScanCallback
            leScanCallback) {
        if (leScanCallback == null || context == null) {
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context
                .BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        adapter.stopLeScan(leScanCallback);
    }

    public static void setMac(String mac) {
        BLEUtils.mac = mac;
    }

    /**
     * 解绑
     */
    public static void removeBond(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        try {
            // removeBond is looked up by reflection because it is not part of the public
            // BluetoothDevice API.
            Method m = BluetoothDevice.class.getMethod("removeBond");
            Boolean returnValue = (Boolean) m.invoke(device);//调用解绑的方法
            Logger.show("解绑", "===removeBond===  " + returnValue);//这里返回解绑的结果true则是解绑成功
        } catch (Exception e) {
            Logger.show("解绑", "===removeBond=== Exception ");
            // Any reflection failure is rethrown unchecked, so callers see the exception instead
            // of a silent false.
            throw new RuntimeException(e);
        }
    }

}
