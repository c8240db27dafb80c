// Stand-in for the evmero band SDK: the app's callback for the result of a command write.
package com.evmero.protocol.listener.base;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

public interface IBleWriteResponse extends BleWriteResponse {
}
