package com.zenvolix.xintai.module.connect.cwSeries

import com.zenvolix.xintai.entity.MeasureData
import com.jstudio.jkit.LogKit

/**
 * Failure handler for a batch commit; it only logs the measure type, the whole data list and the
 * error, nothing is retried.
 */
internal class CwDataListenerBatchCommitClosure2(private val measureType: String, private val data: List<MeasureData>) : (Throwable) -> Unit {
    override fun invoke(fail: Throwable) {
        LogKit.e(
            "CwDataListener",
            "提交数据 fail measureType=$measureType data=$data fail=${fail.message} $fail",
            true
        )
    }
}
