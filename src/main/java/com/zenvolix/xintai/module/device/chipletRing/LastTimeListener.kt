/*
 * Writes the latest history time reported by the SDK into a LongRef that loadLatestHistoryTime
 * polls.
 */
package com.zenvolix.xintai.module.device.chipletRing

import com.zenvolix.xintai.tools.AppLogger
import com.lm.sdk.inter.IWebLastTimeResult
import kotlin.jvm.internal.Ref

class LastTimeListener(private val time: Ref.LongRef) : IWebLastTimeResult {

    /**
     * Leaves the ref unchanged, so the poll runs its full length and yields 0.
     */
    override fun error(errorMsg: String?) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "loadUserLatestHistory error errorMsg=$errorMsg",
            true
        )
    }

    override fun userLastHistoryTime(time: Long) {
        this.time.element = time
        AppLogger.log(
            ChipletCmdKit.TAG,
            "loadUserLatestHistory userLastHistoryTime time=$time",
            true
        )
    }
}
