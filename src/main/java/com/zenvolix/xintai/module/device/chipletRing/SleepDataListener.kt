/*
 * Bridges the SDK's sleep-data callbacks to a suspended coroutine by resuming its continuation
 * with a pair of an error message and a Sleep2thBean.
 */
package com.zenvolix.xintai.module.device.chipletRing

import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.JsonUtils
import com.lm.sdk.inter.IWebSleepResult
import com.lm.sdk.mode.Sleep2thBean
import com.lm.sdk.mode.SleepBatchBean
import kotlin.coroutines.Continuation

class SleepDataListener(private val continuation: Continuation<Pair<String?, Sleep2thBean?>>) :
    IWebSleepResult {
    override fun error(errorMsg: String?) {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "getSleepDataFromService error message=$errorMsg",
            true
        )
        // An error resumes with the message and no bean.
        continuation.resumeWith(
            Result.success(
                errorMsg to null
            )
        )
    }

    /**
     * Batch results are only logged and do not resume the continuation.
     */
    override fun sleepDataBatchSuccess(sleepBeanList: MutableList<SleepBatchBean>?) {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "getSleepDataFromService sleepDataBatchSuccess sleepBeanList=${JsonUtils.toJson(sleepBeanList ?: "")}",
            true
        )
    }

    override fun sleepDataSuccess(sleep2thBean: Sleep2thBean?) {
        AppLogger.log(
            "RingSeriesDataSyncingWorker",
            "getSleepDataFromService sleepDataSuccess sleep2thBean=${JsonUtils.toJson(sleep2thBean ?: "")}",
            true
        )
        // Success resumes with an empty message and the bean, which may itself be null.
        continuation.resumeWith(Result.success("" to sleep2thBean))
    }

}
