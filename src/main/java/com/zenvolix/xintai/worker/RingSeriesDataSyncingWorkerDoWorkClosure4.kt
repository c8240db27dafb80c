/*
 * Sets the shared upload flag to 1 when invoked, marking the history upload as finished.
 */
package com.zenvolix.xintai.worker

import java.util.concurrent.atomic.AtomicReference

internal class RingSeriesDataSyncingWorkerDoWorkClosure4(updateHistoryFlag:AtomicReference<Int?>):()->Unit {
    private val updateHistoryFlag = updateHistoryFlag
    override fun invoke() {
        updateHistoryFlag.set(1)
    }
}
