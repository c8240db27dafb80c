package com.zenvolix.xintai.module.device.chipletRing

import com.zenvolix.xintai.tools.AppLogger
import com.lm.sdk.inter.IWebHistoryResult

/**
 * Reports the upload outcome through two callbacks; each SDK result triggers exactly one of them,
 * after it is logged.
 */
class UpdateHistoryListener(
    private val onFinish: () -> Unit,
    private val onError: (String?) -> Unit,
) : IWebHistoryResult {

    override fun serviceError(errorMsg: String?) {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-serviceError errorMsg=$errorMsg",
            true
        )
        onError(errorMsg)
    }

    override fun updateHistoryFinish() {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-updateHistoryFinish",
            true
        )
        onFinish()
    }

}
