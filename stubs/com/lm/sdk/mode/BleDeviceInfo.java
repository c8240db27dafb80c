// Stand-in for the ring SDK's (com.lm.sdk) scanned-ring entity.
package com.lm.sdk.mode;

import android.bluetooth.BluetoothDevice;

public class BleDeviceInfo {
    private BluetoothDevice device;
    private int rssi;
    private String hidDevice;
    private int communicationProtocolVersion;
    private int bindingIndicatorBit;
    private int chargingIndicator;

    public BleDeviceInfo() {
    }

    public BleDeviceInfo(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() { return device; }
    public int getRssi() { return rssi; }
    public String getHidDevice() { return hidDevice; }
    public void setHidDevice(String hidDevice) { this.hidDevice = hidDevice; }
    public int getCommunicationProtocolVersion() { return communicationProtocolVersion; }
    public void setCommunicationProtocolVersion(int v) { communicationProtocolVersion = v; }
    public int getBindingIndicatorBit() { return bindingIndicatorBit; }
    public void setBindingIndicatorBit(int v) { bindingIndicatorBit = v; }
    public int getChargingIndicator() { return chargingIndicator; }
    public void setChargingIndicator(int v) { chargingIndicator = v; }
}
