package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.IHistoryListenerLite
import com.lm.sdk.mode.HistoryDataBean

/**
 * Listener for the manual history read. Every callback only logs, so progress and failure leave no
 * state for the caller to check.
 */
class RingSeriesBleServiceCompanionReadHistory1Closure : IHistoryListenerLite {
    override fun error(code: Int) {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY-error code=$code",
            true
        )
    }


    override fun success() {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY-success",
            true
        )
    }


    /**
     * historyDataBean may be null and is logged through its toString.
     */
    override fun progress(progress: Double, historyDataBean: HistoryDataBean?) {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY-progress progress=$progress historyDataBean=$historyDataBean",
            true
        )
    }

    override fun clearHistory() {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY-clearHistory",
            true
        )
    }

    /**
     * Logged like a normal outcome. It is neither success nor error.
     */
    override fun noNewDataAvailable() {
        LogKit.d(
            "RingSeriesBleService",
            "LmAPILite.READ_HISTORY-noNewDataAvailable",
            true
        )
    }
}
