// Stand-in for BluetoothKit (com.inuker): the result of one characteristic write.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}
