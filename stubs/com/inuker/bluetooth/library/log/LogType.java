// Stand-in for BluetoothKit (com.inuker): the kinds of BLE log VPLocalLogger keeps, each in its own file.
package com.inuker.bluetooth.library.log;

public enum LogType {
    BLE_WRITE("ble_write.txt"),
    BLE_CHANGE("ble_change.txt"),
    BLE_CONNECT("ble_connect.txt");

    private final String fileName;

    LogType(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
