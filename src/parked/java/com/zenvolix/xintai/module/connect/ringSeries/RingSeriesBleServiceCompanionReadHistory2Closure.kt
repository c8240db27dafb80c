package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.IHistoryListenerLite
import com.lm.sdk.mode.HistoryDataBean

/**
 * Listener for the history read that auto-uploads to the server. It mirrors the manual variant but
 * uses a distinct log prefix so the two flows can be told apart.
 */
class RingSeriesBleServiceCompanionReadHistory2Closure : IHistoryListenerLite {
    override fun error(code: Int) {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY_AUTO_UPDATE_TO_SERVER-error code=$code",
            true
        )
    }


    override fun success() {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY_AUTO_UPDATE_TO_SERVER-success",
            true
        )
    }


    /**
     * Each record is logged as it arrives. Nothing is kept, because the upload path does the
     * persisting.
     */
    override fun progress(progress: Double, historyDataBean: HistoryDataBean?) {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY_AUTO_UPDATE_TO_SERVER-progress progress=$progress historyDataBean=$historyDataBean",
            true
        )
    }

    override fun clearHistory() {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY_AUTO_UPDATE_TO_SERVER-clearHistory",
            true
        )
    }

    /**
     * Logged as its own outcome, separate from success.
     */
    override fun noNewDataAvailable() {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY_AUTO_UPDATE_TO_SERVER-noNewDataAvailable",
            true
        )
    }
}
