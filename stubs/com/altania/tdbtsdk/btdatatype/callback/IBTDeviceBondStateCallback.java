// Stand-in for the altania wear SDK: IBTDeviceBondStateCallback, with the members the SDK's sources call.
package com.altania.tdbtsdk.btdatatype.callback;

public interface IBTDeviceBondStateCallback {

    void onBTDeviceBondStateChanged(String identify, String name, int state);
}
