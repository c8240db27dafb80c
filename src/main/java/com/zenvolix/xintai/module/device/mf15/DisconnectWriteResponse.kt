/*
 * Resumes the waiting disconnect coroutine whatever the write code is, so a failed disconnect
 * write still lets the caller continue; the code is only logged.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.evmero.protocol.listener.base.IBleWriteResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DisconnectWriteResponse(
    private val continuation: CancellableContinuation<Unit>
) : IBleWriteResponse {
    override fun onResponse(code: Int) {
        AppLogger.log("MF15BleOta", "disconnectWatch code=$code", true)
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
