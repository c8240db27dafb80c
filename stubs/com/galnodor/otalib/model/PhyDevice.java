// Stand-in for the OTA library's (com.galnodor.otalib) device entry.
package com.galnodor.otalib.model;

import android.bluetooth.BluetoothDevice;

public class PhyDevice {
    private final BluetoothDevice device;
    private final boolean connected;
    private final int rssi;

    public PhyDevice(BluetoothDevice device, boolean connected, int rssi) {
        this.device = device;
        this.connected = connected;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() { return device; }
    public int getRssi() { return rssi; }
}
