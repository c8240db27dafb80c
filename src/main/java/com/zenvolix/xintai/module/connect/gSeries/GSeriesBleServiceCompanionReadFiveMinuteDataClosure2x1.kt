/*
 * Collects five-minute origin records from the protocol library's read callbacks into a list
 * shared with the caller, then hands that list to a suspended coroutine when reading ends. Batches
 * arrive through onOriginFiveMinuteListDataChange and are appended in arrival order.
 * onReadOriginComplete then resumes the continuation with everything gathered so far. The
 * hasResumed flag, also shared with the caller, guards that single resume.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.jstudio.jkit.LogKit
import com.evmero.protocol.listener.data.IOriginData3Listener
import com.evmero.protocol.model.datas.HRVOriginData
import com.evmero.protocol.model.datas.OriginData3
import com.evmero.protocol.model.datas.OriginHalfHourData
import com.evmero.protocol.model.datas.Spo2hOriginData
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GSeriesBleServiceCompanionReadFiveMinuteDataClosure2x1 internal constructor(
    private val fiveMinuteData: ArrayList<OriginData3>,
    private val hasResumed: AtomicReference<Boolean?>,
    private val continuation: Continuation<List<OriginData3>>
) : IOriginData3Listener {

    override fun onOriginFiveMinuteListDataChange(list: List<OriginData3>?) {
        // A null batch adds nothing, but the running count is still logged.
        list?.let { fiveMinuteData.addAll(it) }
        if (list != null) {
            for (origin in list) {
                LogKit.d("VeeRing", origin.toString(), true)
            }
        }
        LogKit.w("VeeRing", "读取5分钟数据，已读取${fiveMinuteData.size}条", true)
    }


    override fun onReadOriginComplete() {
        // the continuation may only be resumed once
        if (hasResumed.get() != true) {
            continuation.resume(fiveMinuteData)
            hasResumed.set(true)
        }
    }

    override fun onReadOriginProgress(progress: Float) {
    }

    override fun onOriginHRVOriginListDataChange(list: List<HRVOriginData?>?) {
    }

    override fun onOriginHalfHourDataChange(data: OriginHalfHourData?) {
    }

    override fun onOriginSpo2OriginListDataChange(list: List<Spo2hOriginData?>?) {
    }

    override fun onReadOriginProgressDetail(mDataType: Int, date: String?, readStatus: Int, allTotal: Int) {
    }
}
