package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.inter.IWebHistoryResult

/**
 * Server result for the auto-upload history read. Both outcomes are logged only.
 */
class RingSeriesBleServiceCompanionReadHistory2Closure2 : IWebHistoryResult {
    override fun updateHistoryFinish() {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY_AUTO_UPDATE_TO_SERVER-updateHistoryFinish",
            true
        )
    }

    override fun serviceError(errorMsg: String?) {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY_AUTO_UPDATE_TO_SERVER-serviceError errorMsg=$errorMsg",
            true
        )
    }
}
