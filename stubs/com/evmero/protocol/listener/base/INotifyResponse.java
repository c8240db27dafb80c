// Stand-in for the evmero band SDK: the result of opening the band's notify channel (0 is success).
package com.evmero.protocol.listener.base;

public interface INotifyResponse {
    void notifyState(int state);
}
