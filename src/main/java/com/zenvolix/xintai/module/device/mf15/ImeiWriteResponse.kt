/*
 * Ends the IMEI read early with null when the command write fails with a nonzero code; on code 0
 * the coroutine is left pending and untouched here.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.evmero.protocol.listener.base.IBleWriteResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ImeiWriteResponse(
    private val continuation: CancellableContinuation<String?>
) : IBleWriteResponse {
    override fun onResponse(code: Int) {
        AppLogger.log("MF15BleOta", "readIMEIInfo writeResponse code=$code", true)
        if (code != 0 && continuation.isActive) {
            continuation.resume(null)
        }
    }
}
