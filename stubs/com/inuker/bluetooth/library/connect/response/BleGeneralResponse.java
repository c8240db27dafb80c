// Stand-in for BluetoothKit (com.inuker): a callback that carries a result code and a value.
package com.inuker.bluetooth.library.connect.response;

public interface BleGeneralResponse<T> extends BleResponse<T> {
}
