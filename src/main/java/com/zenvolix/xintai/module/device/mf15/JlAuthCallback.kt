/*
 * Turns the JL RCSP auth outcome into a Boolean for a suspended caller: success resumes with true,
 * and failure reports an error and resumes with false.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.inuker.bluetooth.library.jieli.response.RcspAuthResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class JlAuthCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val manager: Mf15BleOtaManager
) : RcspAuthResponse {
    override fun onRcspAuthFailed() {
        manager.reportError("杰理设备认证失败")
        AppLogger.error("MF15BleOta", "jl auth failed", true)

        // The isActive check ignores results arriving after cancellation or an earlier resume.
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

    /**
     * Start is only logged; the caller keeps waiting.
     */
    override fun onRcspAuthStart() {
        AppLogger.log("MF15BleOta", "jl auth start", true)
    }

    override fun onRcspAuthSuccess() {
        AppLogger.log("MF15BleOta", "jl auth success", true)
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
