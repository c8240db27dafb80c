// Stand-in for the ralmetro BLE library's remote device: counts the attributes that did not match the UUID they were bound under.
package com.ralmetro.ble.libble.v2.impl;

public class BleRemoteDevice {
    private int attributeMismatches;

    public synchronized void onAttributeMismatch() {
        attributeMismatches++;
    }
}
