// Stand-in for BluetoothKit (com.inuker): one device seen by a scan.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    private final String name;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord, String name) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return device != null ? device.getAddress() : "";
    }
}
