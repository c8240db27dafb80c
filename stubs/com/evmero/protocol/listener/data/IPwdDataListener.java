// Stand-in for the evmero band SDK: hears the band's answer to a password check or setting.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.PwdData;

public interface IPwdDataListener extends IListener {
    void onPwdDataChange(PwdData data);

    /** The band did not confirm the connection in time. */
    default void onConnectionConfirmTimeout() {
    }
}
