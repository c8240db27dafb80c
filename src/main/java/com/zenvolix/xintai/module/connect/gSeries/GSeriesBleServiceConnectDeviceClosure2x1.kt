/*
 * Receives the result of a BLE connect attempt, saves its code in the shared AtomicReference, and
 * resumes the suspended caller with false only when the code is nonzero.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.inuker.bluetooth.library.model.BleGattProfile
import com.jstudio.jkit.LogKit
import com.evmero.protocol.listener.base.IConnectResponse
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GSeriesBleServiceConnectDeviceClosure2x1(
    private val connectResponseCode: AtomicReference<Int?>,
    private val continuation: Continuation<Boolean>
) : IConnectResponse {
    override fun connectState(code: Int, profile: BleGattProfile?, isoadmodel: Boolean) {
        LogKit.d("VeeRing", "connect result code=$code", true)
        connectResponseCode.set(code)
        // A zero code resumes nothing here, so the continuation stays suspended until some other
        // callback that reads the saved code resumes it.
        if (code == 0) {
            LogKit.d(
                "VeeRing",
                "连接成功，code: $code, isOadModel：$isoadmodel"
            )
        } else {
            LogKit.d("VeeRing", "连接失败, code: $code")
            continuation.resume(false)
        }
    }
}
