// Stand-in for the altania wear SDK: IBTDeviceDiscoverCallback, with the members the SDK's sources call.
package com.altania.tdbtsdk.btdatatype.callback;

import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;

public interface IBTDeviceDiscoverCallback {

    void onDeviceDiscovered(BluetoothDeviceNode device, int rssi, byte[] scanRecord);

    void onDeviceDiscoveryCanceled();

    void onDeviceDiscoveryFinished();
}
