// Stand-in for BluetoothKit (com.inuker): notification values of one characteristic, and the result of turning them on.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
