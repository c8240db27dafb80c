// Stand-in for the evmero band SDK: told when the band's link goes up or down.
package com.evmero.protocol.listener.base;

public interface IABleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
