// Stand-in for the altania wear SDK: IBTDeviceDiscoverCallback, with the members the SDK's sources call.
package com.altania.tdbtsdk.btdatatype.callback;

import com.altania.tdbtsdk.btdatatype.datatype.BluetoothDeviceNode;

public interface IBTDeviceDiscoverCallback {

    void onDeviceDiscovered(BluetoothDeviceNode arg0, int arg1, byte[] arg2);

    void onDeviceDiscoveryCanceled();

    void onDeviceDiscoveryFinished();
}
