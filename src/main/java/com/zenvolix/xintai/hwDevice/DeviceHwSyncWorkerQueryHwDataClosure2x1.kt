/*
 * Turns a ResultCallback into a coroutine result by resuming once with the status code and payload
 * as one Pair.
 */
package com.zenvolix.xintai.hwDevice

import com.altania.iwear.listener.ResultCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSyncWorkerQueryHwDataClosure2x1(
    private val continuation: Continuation<Pair<Int, Any?>>
) : ResultCallback {
    override fun onResult(p0: Int, p1: Any?) {
        continuation.resume(p0 to p1)
    }
}
