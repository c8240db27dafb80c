/*
 * Turns the SDK's do-not-disturb callback into a coroutine result by resuming the stored
 * continuation with the reported state.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.listener.YakNoDisturbListener
import kotlin.coroutines.Continuation

class YakNoDisturbResultListener(private val continuation: Continuation<Boolean?>) : YakNoDisturbListener {
    override fun onResult(open: Boolean) {
        continuation.resumeWith(Result.success(open))
    }

}
