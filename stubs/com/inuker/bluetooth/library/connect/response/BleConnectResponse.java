// Stand-in for BluetoothKit (com.inuker): the result of a connect, with the discovered services.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse extends BleResponse<BleGattProfile> {
}
