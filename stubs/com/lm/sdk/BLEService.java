// Stand-in for the ring SDK's (com.lm.sdk) BLEService, on Android's Bluetooth GATT API. The ring's
// own service layout is not known here: it notifies on every characteristic that can notify and
// writes commands to the first one that can be written. Connect states and received frames go out
// as the local broadcasts LmAPI/LmAPILite listen for.
package com.lm.sdk;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.UUID;

public class BLEService extends Service {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static int RSSI;
    private static int connectState;
    private static boolean getToken;
    private static BluetoothDevice mBluetoothDevice;
    private static BluetoothGatt gatt;
    private static BluetoothGattCharacteristic writeChar;

    public static int getConnectState() { return connectState; }
    public static boolean isGetToken() { return getToken; }
    public static void setGetToken(boolean token) { getToken = token; }
    public static BluetoothDevice getmBluetoothDevice() { return mBluetoothDevice; }

    public static void readRomoteRssi() {
        if (gatt != null) gatt.readRemoteRssi();
    }

    public static void sendCmd(byte[] cmd) {
        if (gatt != null && writeChar != null) {
            writeChar.setValue(cmd);
            gatt.writeCharacteristic(writeChar);
        }
    }

    private void state(int state) {
        connectState = state;
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent("com.nokelock.y.ble_connect_state_change").putExtra("com.nokelock.y.ble_connect_state", state));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BluetoothDevice device = intent == null ? null : intent.getParcelableExtra("CONNECT_DEVICE");
        if (device != null) {
            mBluetoothDevice = device;
            state(1);
            gatt = device.connectGatt(this, false, callback);
        }
        return START_NOT_STICKY;
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                getToken = false;
                state(8);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            for (BluetoothGattService s : g.getServices()) {
                for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                    int p = c.getProperties();
                    if (writeChar == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) writeChar = c;
                    if ((p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        g.setCharacteristicNotification(c, true);
                        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
                        if (d != null) {
                            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            g.writeDescriptor(d);
                        }
                    }
                }
            }
            getToken = true;
            state(7);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            LocalBroadcastManager.getInstance(BLEService.this).sendBroadcast(
                    new Intent("com.nokelock.y.ble_data").putExtra("com.nokelock.y.ble_data_byte", c.getValue()));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            RSSI = rssi;
        }
    };

    @Override
    public void onDestroy() {
        if (gatt != null) gatt.close();
        gatt = null;
        writeChar = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
