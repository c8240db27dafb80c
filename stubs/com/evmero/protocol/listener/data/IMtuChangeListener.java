// Stand-in for the band SDK's (com.evmero.protocol) listener of an MTU change: the MTU agreed.
package com.evmero.protocol.listener.data;

public interface IMtuChangeListener {
    void onChangeMtuLength(int mtu);
}
