// Stand-in for the evmero band SDK: hears whether a message reached the G15 band (G15MessageOperate).
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IG15MessageListener extends IListener {
    void onG15MessageSendSuccess();

    void onG15MessageSendFailed();
}
