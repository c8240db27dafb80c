/*
 * Waits for the notify-enable result: state 0 tells the manager notifications are ready for this
 * MAC and resumes true, while other states report an error and resume false.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.evmero.protocol.listener.base.INotifyResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NotifyStateCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val manager: Mf15BleOtaManager,
    private val mac: String,
) : INotifyResponse {
    override fun notifyState(state: Int) {
        AppLogger.log("MF15BleOta", "notifyState state=$state", true)
        // Manager side effects run only while active, so late callbacks change nothing.
        if (continuation.isActive) {
            if (state == 0) {
                manager.onNotifyReady(mac)
            } else {
                manager.reportError("蓝牙通知开启失败：$state")
            }
            continuation.resume(state == 0)
        }
    }
}
