// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: one scanned band.
package com.lannozo.yak.sdk.bean;

import android.bluetooth.BluetoothDevice;

public class SearchResultBean {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public SearchResultBean(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getName() { return device.getName(); }
    public String getAddress() { return device.getAddress(); }
    public String getMac() { return device.getAddress(); }
    public int getRssi() { return rssi; }
}
