package com.zenvolix.xintai.module.device.chipletRing

import com.zenvolix.xintai.tools.AppLogger
import com.lm.sdk.lmApiInter.IHistoryListenerLite
import com.lm.sdk.mode.HistoryDataBean

/**
 * Only logs each callback of the clear-history command; no outcome is handed back to the caller,
 * so completion cannot be awaited through it.
 */
class CleanHistoryListener :
    IHistoryListenerLite {
    override fun clearHistory() {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.CLEAN_HISTORY clearHistory",
            true
        )
    }

    override fun error(code: Int) {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.CLEAN_HISTORY error code=$code",
            true
        )
    }

    override fun noNewDataAvailable() {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.CLEAN_HISTORY noNewDataAvailable",
            true
        )
    }

    /**
     * Progress values and any history record are ignored here, since clearing produces no data to
     * keep.
     */
    override fun progress(progress: Double, historyDataBean: HistoryDataBean?) {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.CLEAN_HISTORY progress",
            true
        )
    }

    override fun success() {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.CLEAN_HISTORY success",
            true
        )
    }
}
