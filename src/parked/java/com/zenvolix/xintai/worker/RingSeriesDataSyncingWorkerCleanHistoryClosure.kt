package com.zenvolix.xintai.worker

import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.IHistoryListenerLite
import com.lm.sdk.mode.HistoryDataBean

/**
 * Listener for the clean-history command; every callback only logs, so no result from it reaches
 * the worker's state or decides what happens next.
 */
class RingSeriesDataSyncingWorkerCleanHistoryClosure internal constructor() : IHistoryListenerLite {
    override fun error(code: Int) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.CLEAN_HISTORY error code=$code",
            true
        )
    }

    /**
     * Success is logged only; callers learn nothing back from this listener.
     */
    override fun success() {
        LogKit.d("RingSeriesDataSyncingWorker", "LmAPILite.CLEAN_HISTORY success", true)
    }

    override fun progress(progress: Double, historyDataBean: HistoryDataBean?) {
        LogKit.d("RingSeriesDataSyncingWorker", "LmAPILite.CLEAN_HISTORY progress", true)
    }

    override fun clearHistory() {
        LogKit.d("RingSeriesDataSyncingWorker", "LmAPILite.CLEAN_HISTORY clearHistory", true)
    }

    override fun noNewDataAvailable() {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.CLEAN_HISTORY noNewDataAvailable",
            true
        )
    }
}
