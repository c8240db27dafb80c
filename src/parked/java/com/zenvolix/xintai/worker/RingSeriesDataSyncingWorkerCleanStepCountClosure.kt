package com.zenvolix.xintai.worker

import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.IStepListenerLite

/**
 * Listener for the clear-counting command; both callbacks only log, and the reported step count is
 * discarded.
 */
class RingSeriesDataSyncingWorkerCleanStepCountClosure internal constructor() : IStepListenerLite {
    override fun stepCount(stepCount: Int) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.CLEAR_COUNTING stepCount",
            true
        )
    }

    override fun clearStepCount() {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.CLEAR_COUNTING clearStepCount",
            true
        )
    }
}
