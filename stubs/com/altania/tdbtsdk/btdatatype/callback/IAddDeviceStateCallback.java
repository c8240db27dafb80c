// Stand-in for the altania wear SDK: IAddDeviceStateCallback, with the members the SDK's sources call.
package com.altania.tdbtsdk.btdatatype.callback;

public interface IAddDeviceStateCallback {

    void onAddDeviceState(int state);
}
