// Stand-in for BluetoothKit (com.inuker): the common shape of its one-shot callbacks.
package com.inuker.bluetooth.library.connect.response;

public interface BleResponse<T> {
    void onResponse(int code, T data);
}
