/*
 * Resumes a waiting coroutine once the JL MTU changes, telling it whether the new size is usable.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.evmero.protocol.listener.data.IMtuChangeListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class MtuChangeCallback(
    private val continuation: CancellableContinuation<Boolean>
) : IMtuChangeListener {
    override fun onChangeMtuLength(mtu: Int) {
        AppLogger.log("MF15BleOta", "jl mtu changed mtu=$mtu", true)
        // Only the first change after suspension resumes; e.g. mtu 185 gives false, 247 gives
        // true.
        if (continuation.isActive) {
            // An MTU below 200 counts as a failed change
            continuation.resume(mtu >= 200)
        }
    }
}
