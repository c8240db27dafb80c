/*
 * Receives the result of setting up notifications and resumes the suspended caller with true only
 * when both the saved connect code and the notify state are zero, otherwise with false.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.jstudio.jkit.LogKit
import com.evmero.protocol.listener.base.INotifyResponse
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GSeriesBleServiceConnectDeviceClosure2x2(
    private val connectResponseCode: AtomicReference<Int?>,
    private val continuation: Continuation<Boolean>
) : INotifyResponse {
    override fun notifyState(state: Int) {
        LogKit.d("VeeRing", "connect result state=$state", true)
        // Example: connect code 0 with state 0 gives true, while connect code 0 with state 1, or a
        // code still null because no connect result was saved, gives false.
        if (connectResponseCode.get() == 0 && state == 0) {
            LogKit.d(
                "VeeRing",
                "监听成功, connectResponseCode: ${connectResponseCode.get()}, notifyCode: $state"
            )
            continuation.resume(true)
        } else {
            LogKit.d(
                "VeeRing",
                "监听失败，重新连接, connectResponseCode: ${connectResponseCode.get()}, notifyCode: $state"
            )
            continuation.resume(false)
        }
    }
}
