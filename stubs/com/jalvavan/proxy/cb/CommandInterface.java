// Stand-in for the ECG DSP library's (com.jalvavan.proxy.cb) command sink: the app writes each command to the device.
package com.jalvavan.proxy.cb;

public interface CommandInterface {
    void sendCommand(byte[] command);
}
