// Stand-in for the ring SDK's (com.lm.sdk) GlobalParameterUtils: the last device and session token.
package com.lm.sdk.utils;

import android.bluetooth.BluetoothDevice;

public class GlobalParameterUtils {
    private static final GlobalParameterUtils INSTANCE = new GlobalParameterUtils();
    private BluetoothDevice device;
    private byte[] token;

    public static GlobalParameterUtils getInstance() {
        return INSTANCE;
    }

    public BluetoothDevice getDevice() { return device; }
    public void setDevice(BluetoothDevice device) { this.device = device; }
    public byte[] getToken() { return token; }
    public void setToken(byte[] token) { this.token = token; }
}
