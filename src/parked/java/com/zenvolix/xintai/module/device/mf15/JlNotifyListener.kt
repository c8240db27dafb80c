/*
 * Reports the outcome of enabling notifications: the waiting coroutine resumes with true only for
 * code 0, a nonzero code is also reported to the manager as an error, and incoming notify data is
 * only logged.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import kotlinx.coroutines.CancellableContinuation
import java.util.UUID
import kotlin.coroutines.resume

internal class JlNotifyListener(
    private val manager: Mf15BleOtaManager,
    private val continuation: CancellableContinuation<Boolean>
) : BleNotifyResponse {
    override fun onResponse(code: Int) {
        // The log includes the SDK's own opened flag alongside the code.
        AppLogger.log("MF15BleOta", "jl notify response code=$code, opened=${manager.jlSdk.isJLNotifyOpened()}", true)
        if (code != 0) {
            manager.reportError("杰理数据通知开启失败：$code")
        }
        if (continuation.isActive) {
            continuation.resume(code == 0)
        }
    }

    override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
        AppLogger.log("MF15BleOta", "jl notify service=$service, character=$character, size=${value.size}", true)
    }
}
