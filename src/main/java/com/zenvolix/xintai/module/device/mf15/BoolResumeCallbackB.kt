/*
 * Lets a (Boolean) -> Unit callback resume a suspended coroutine with the reported value.
 */
package com.zenvolix.xintai.module.device.mf15

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class BoolResumeCallbackB(private val continuation: CancellableContinuation<Boolean>) : (Boolean) -> Unit {
    fun resume(success: Boolean) {
        // Skips resuming once cancelled or already resumed, so repeated calls do nothing.
        if (continuation.isActive) {
            continuation.resume(success)
        }
    }

    override fun invoke(value: Boolean) {
        resume(value)
    }
}
