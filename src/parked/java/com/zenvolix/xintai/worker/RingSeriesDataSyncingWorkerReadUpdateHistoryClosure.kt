package com.zenvolix.xintai.worker

import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.IHistoryListenerLite
import com.lm.sdk.mode.HistoryDataBean

/**
 * Logs each history callback and forwards only progress events to onProgress; errors and
 * completion are not forwarded.
 */
class RingSeriesDataSyncingWorkerReadUpdateHistoryClosure internal constructor(onProgress:(Double, HistoryDataBean?) -> Unit) : IHistoryListenerLite {
    private val onProgress = onProgress

    /**
     * Errors are logged only; the progress callback is not told, so the caller cannot detect a
     * read failure here.
     */
    override fun error(code: Int) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-error code=$code", true
        )

    }

    override fun success() {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-success", true
        )
    }

    override fun progress(progress: Double, historyDataBean: HistoryDataBean?) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-progress progress=$progress historyDataBean=$historyDataBean", true
        )
        // Forwarded after logging, with the same progress value and possibly null record.
        onProgress.invoke(progress, historyDataBean)
    }

    override fun clearHistory() {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-clearHistory", true
        )
    }

    override fun noNewDataAvailable() {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-noNewDataAvailable", true
        )
    }

}
