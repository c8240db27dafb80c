// Stand-in for the evmero band SDK: the result of a connect (0 is success), with the band's services.
package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface IConnectResponse {
    void connectState(int code, BleGattProfile profile, boolean isoadModel);
}
