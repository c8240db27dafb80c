package com.zenvolix.xintai.module.device.chipletRing

import com.zenvolix.xintai.tools.AppLogger
import com.lm.sdk.lmApiInter.IHistoryListenerLite
import com.lm.sdk.mode.HistoryDataBean

/**
 * Only progress is forwarded; error, noNewDataAvailable and success are logged alone, so the
 * caller cannot detect the end of a read or a failure through this listener.
 */
class ReadHistoryListener(private val onProgress: (progress: Double, historyDataBean: HistoryDataBean?) -> Unit) :
    IHistoryListenerLite {
    override fun clearHistory() {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-clearHistory",
            true
        )
    }

    override fun error(code: Int) {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-error code=$code",
            true
        )

    }

    override fun noNewDataAvailable() {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-noNewDataAvailable",
            true
        )

    }

    override fun progress(progress: Double, historyDataBean: HistoryDataBean?) {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-progress progress=$progress historyDataBean=$historyDataBean",
            true
        )
        // Forwarded after logging, with the record possibly null, so onProgress must handle a
        // missing bean.
        onProgress(progress, historyDataBean)
    }

    override fun success() {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.READ_HISTORY_UPDATE_TO_SERVER-success",
            true
        )
    }

}
