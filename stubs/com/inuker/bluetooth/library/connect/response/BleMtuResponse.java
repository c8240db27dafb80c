// Stand-in for BluetoothKit (com.inuker): the result of an MTU request.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse extends BleResponse<Integer> {
}
