/*
 * Handles the write result of the battery read command: a nonzero code reports an error and
 * resumes the waiting coroutine with false, while code 0 leaves it pending.
 */
package com.zenvolix.xintai.module.device.mf15

import com.evmero.protocol.listener.base.IBleWriteResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class BatteryCommandWriteResponse(
    private val continuation: CancellableContinuation<Boolean>,
    private val manager: Mf15BleOtaManager
) : IBleWriteResponse {
    override fun onResponse(code: Int) {
        if (code != 0 && continuation.isActive) {
            manager.reportError("读取手表电量指令失败：$code")
            continuation.resume(false)
        }
    }
}
