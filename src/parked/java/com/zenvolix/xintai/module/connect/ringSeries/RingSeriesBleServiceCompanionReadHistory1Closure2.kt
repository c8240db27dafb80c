package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.inter.IWebHistoryResult

/**
 * Server upload result for the manual history read. Completion and failure are logged only.
 */
class RingSeriesBleServiceCompanionReadHistory1Closure2 : IWebHistoryResult {
    override fun updateHistoryFinish() {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY-updateHistoryFinish",
            true
        )
    }

    /**
     * errorMsg may be null and is logged as-is.
     */
    override fun serviceError(errorMsg: String?) {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY-serviceError errorMsg=$errorMsg",
            true
        )
    }
}
