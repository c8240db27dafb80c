/*
 * Write response that only logs the result code of a watch disconnect request.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.evmero.protocol.listener.base.IBleWriteResponse

internal object DisconnectResponse : IBleWriteResponse {
    override fun onResponse(code: Int) {
        AppLogger.log("MF15BleOta", "disconnectWatch code=$code", true)
    }
}
