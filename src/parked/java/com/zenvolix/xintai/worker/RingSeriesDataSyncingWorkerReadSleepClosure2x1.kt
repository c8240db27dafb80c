package com.zenvolix.xintai.worker

import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.lm.sdk.inter.IWebSleepResult
import com.lm.sdk.mode.Sleep2thBean
import com.lm.sdk.mode.SleepBatchBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges the sleep-data callback into a coroutine; the pair holds an error message and the
 * result.
 */
class RingSeriesDataSyncingWorkerReadSleepClosure2x1 internal constructor(continuation: Continuation<Pair<String, Sleep2thBean?>>) :
    IWebSleepResult {
    private val continuation = continuation
    override fun sleepDataSuccess(sleep2thBean: Sleep2thBean?) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "getSleepDataFromService sleepDataSuccess sleep2thBean=${
                JsonKit.parseToJson(sleep2thBean ?: "")
            }", true
        )
        // An empty message signals success; the bean itself may still be null.
        continuation.resume(("" to sleep2thBean))
    }

    /**
     * Resumes with the message and a null bean, so callers must check the message before using the
     * result.
     */
    override fun error(message: String) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "getSleepDataFromService error message=$message", true
        )
        continuation.resume(message to null)
    }

    /**
     * Batch results do not resume the continuation; if only this fires, the suspended caller never
     * resumes.
     */
    override fun sleepDataBatchSuccess(sleepBeanList: MutableList<SleepBatchBean>?) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "getSleepDataFromService sleepDataBatchSuccess sleepBeanList=${
                JsonKit.parseToJson(sleepBeanList ?: "")
            }", true
        )
    }
}
