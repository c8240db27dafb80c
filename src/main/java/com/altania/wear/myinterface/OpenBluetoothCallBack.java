/*
 * Declares two no-argument callbacks, openBluetooth and negationBluetooth, for implementers.
 */
package com.altania.wear.myinterface;

public interface OpenBluetoothCallBack {
    void  openBluetooth();
    void  negationBluetooth();
}
