/*
 * Turns a sleep-data ResultCallback into a coroutine result by resuming with the status code and
 * payload as a Pair.
 */
package com.zenvolix.xintai.hwDevice

import com.altania.iwear.listener.ResultCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSyncWorkerUploadSleepDataResultPairClosure2x1x1(
    private val continuation: Continuation<Pair<Int, Any?>>
) : ResultCallback {
    override fun onResult(p0: Int, p1: Any?) {
        continuation.resume(p0 to p1)
    }
}
