package com.zenvolix.xintai.worker

import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.lm.sdk.inter.IWebSleepResult
import com.lm.sdk.mode.Sleep2thBean
import com.lm.sdk.mode.SleepBatchBean

/**
 * Listener for the batch sleep request; all results are only logged, nothing is passed back to the
 * caller.
 */
class RingSeriesDataSyncingWorkerReadSleepListClosure internal constructor() : IWebSleepResult {
    override fun sleepDataSuccess(sleep2thBean: Sleep2thBean?) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "getSleepDataBatchFromService sleepDataSuccess sleep2thBean=${
                JsonKit.parseToJson(sleep2thBean ?: "")
            }", true
        )
    }

    /**
     * Unlike the other callbacks, this log call omits the third argument, so it uses LogKit's
     * default.
     */
    override fun error(message: String?) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "getSleepDataBatchFromService error message=$message"
        )
    }

    override fun sleepDataBatchSuccess(sleepBeanList: MutableList<SleepBatchBean>?) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "getSleepDataBatchFromService sleepDataBatchSuccess sleepBeanList=${
                JsonKit.parseToJson(sleepBeanList ?: "")
            }", true
        )
    }
}
