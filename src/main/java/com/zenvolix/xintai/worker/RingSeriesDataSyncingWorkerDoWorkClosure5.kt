/*
 * Sets the shared upload flag to -1 when invoked, marking the upload as failed; the message is
 * ignored.
 */
package com.zenvolix.xintai.worker

import java.util.concurrent.atomic.AtomicReference

internal class RingSeriesDataSyncingWorkerDoWorkClosure5(updateHistoryFlag:AtomicReference<Int?>):(String)->Unit {
    private val updateHistoryFlag = updateHistoryFlag
    override fun invoke(message: String) {
        updateHistoryFlag.set(-1)
    }
}
