// Stand-in for the evmero band SDK: told when the phone's Bluetooth is turned on or off.
package com.evmero.protocol.listener.base;

public interface IABluetoothStateListener {
    void onBluetoothStateChanged(boolean isTurnOn);
}
