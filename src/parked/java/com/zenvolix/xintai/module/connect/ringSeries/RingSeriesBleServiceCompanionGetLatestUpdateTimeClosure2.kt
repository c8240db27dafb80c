package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.inter.IWebLastTimeResult
import java.util.concurrent.atomic.AtomicReference

/**
 * latestTime stays unchanged on error, so the caller cannot tell a failed lookup from one that
 * never returned.
 */
class RingSeriesBleServiceCompanionGetLatestUpdateTimeClosure2(private val latestTime: AtomicReference<Long?>) : IWebLastTimeResult {
    override fun userLastHistoryTime(time: Long) {
        // Set before logging so a waiting reader sees the value as early as possible.
        latestTime.set(time)
        LogKit.d("RingSeriesBleService", "loadUserLatestHistory userLastHistoryTime time=$time", true)
    }

    override fun error(errorMsg: String?) {
        LogKit.d("RingSeriesBleService", "loadUserLatestHistory error errorMsg=$errorMsg", true)
    }
}
