/*
 * Resumes the waiting coroutine with the wrist-raise light state the SDK reports, turning the
 * callback into a suspending read.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.listener.YakWristLightStatusListener
import kotlin.coroutines.Continuation

class YakWristLightResultListener(private val continuation: Continuation<Boolean?>) : YakWristLightStatusListener {
    override fun onResult(open: Boolean) {
        continuation.resumeWith(Result.success(open))
    }

}
