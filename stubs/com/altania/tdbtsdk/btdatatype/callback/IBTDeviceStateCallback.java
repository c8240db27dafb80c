// Stand-in for the altania wear SDK: IBTDeviceStateCallback, with the members the SDK's sources call.
package com.altania.tdbtsdk.btdatatype.callback;

import com.altania.tdcommonmodel.datatypes.DeviceInfo;

public interface IBTDeviceStateCallback {

    void onDeviceConnectionStateChanged(DeviceInfo deviceInfo, int state);

    void onDataReceived(DeviceInfo deviceInfo, int dataLength, byte[] data);

    void disconnectBluetooth(DeviceInfo deviceInfo, int btState);
}
