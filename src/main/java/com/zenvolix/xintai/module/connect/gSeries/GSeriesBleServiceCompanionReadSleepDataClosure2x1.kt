/*
 * Gathers sleep records from the protocol library's sleep-read callbacks into the given list and
 * resumes the waiting coroutine with that list when onReadSleepComplete fires.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.jstudio.jkit.LogKit
import com.evmero.protocol.listener.data.ISleepDataListener
import com.evmero.protocol.model.datas.SleepData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GSeriesBleServiceCompanionReadSleepDataClosure2x1 internal constructor(
    private val sleepData: ArrayList<SleepData>,
    private val continuation: Continuation<List<SleepData>>,
) : ISleepDataListener {

    override fun onSleepDataChange(date: String?, data: SleepData?) {
        // Null records are skipped, so the logged size counts only records actually received.
        data?.let { sleepData.add(it) }
        LogKit.w("VeeRing", "读取睡眠时长数据，已读取${sleepData.size}条", true)
    }

    override fun onSleepProgressDetail(address: String, sleepTotal: Int) {
    }

    override fun onSleepProgress(sum: Float) {
    }

    override fun onReadSleepComplete() {
        continuation.resume(sleepData)
    }

}
