// Stand-in for BluetoothKit (com.inuker): told when a device's link goes up (STATUS_CONNECTED) or down.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
