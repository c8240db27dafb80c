// Stand-in for the altania wear SDK: BluetoothDeviceNode, with the members the SDK's sources call.
package com.altania.tdbtsdk.btdatatype.datatype;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceNode {
    private BluetoothDevice btDevice;
    private String recordName;

    public BluetoothDevice getBtDevice() {
        return btDevice;
    }

    public void setBtDevice(BluetoothDevice btDevice) {
        this.btDevice = btDevice;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }
}
