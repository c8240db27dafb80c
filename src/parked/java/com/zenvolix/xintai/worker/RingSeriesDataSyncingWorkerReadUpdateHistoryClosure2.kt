package com.zenvolix.xintai.worker

import com.jstudio.jkit.LogKit
import com.lm.sdk.inter.IWebHistoryResult

/**
 * Forwards the upload outcome: finish to onUpdateFinish, and server errors with their message to
 * onUpdateError.
 */
class RingSeriesDataSyncingWorkerReadUpdateHistoryClosure2 internal constructor(onUpdateFinish:()->Unit, onUpdateError:(String)->Unit) : IWebHistoryResult {
    private val onUpdateFinish = onUpdateFinish
    private val onUpdateError = onUpdateError
    override fun updateHistoryFinish() {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-updateHistoryFinish", true
        )
        onUpdateFinish.invoke()
    }

    override fun serviceError(errorMsg: String) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-serviceError errorMsg=$errorMsg", true
        )
        onUpdateError.invoke(errorMsg)
    }
}
