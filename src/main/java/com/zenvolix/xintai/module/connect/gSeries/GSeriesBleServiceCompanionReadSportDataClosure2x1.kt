/*
 * Rebuilds sport records from the protocol library's sport-read callbacks and resumes a suspended
 * coroutine with them when reading ends. Each record arrives as a head followed by its items. The
 * head is parked in temp, and the next item batch is combined with it through
 * SingleSportRecordData.fromOriginalData, together with uId and deviceTypeDuid.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.zenvolix.xintai.entity.SingleSportRecordData
import com.jstudio.jkit.LogKit
import com.evmero.protocol.listener.data.ISportModelOriginListener
import com.evmero.protocol.model.datas.SportModelGPSWatchOriginHeadData
import com.evmero.protocol.model.datas.SportModelOriginHeadData
import com.evmero.protocol.model.datas.SportModelOriginItemData
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GSeriesBleServiceCompanionReadSportDataClosure2x1 internal constructor(
    private val temp: AtomicReference<SportModelOriginHeadData?>,
    private val uId: String,
    private val deviceTypeDuid: String,
    private val recordDataList: ArrayList<SingleSportRecordData>,
    private val continuation: Continuation<List<SingleSportRecordData>>,
) : ISportModelOriginListener {


    override fun onGPSWatchSportModeHeadChange(head: SportModelGPSWatchOriginHeadData?) {
    }

    override fun onHeadChangeListListener(head: SportModelOriginHeadData?) {
        head ?: return
        LogKit.w("VeeRing", head.toString(), true)
        temp.set(head)
    }

    override fun onReadOriginProgressDetail(mDataType: Int, date: String?, readStatus: Int, allTotal: Int) {
    }

    override fun onReadOriginComplete() {
        continuation.resume(recordDataList)
    }

    override fun onReadOriginProgress(progress: Float) {
    }

    override fun onItemChangeListListener(items: List<SportModelOriginItemData>?) {
        items ?: return
        LogKit.w("VeeRing", items.toString())
        // An item batch that arrives with no parked head is dropped, and temp is cleared after
        // every batch, so each head pairs with at most one item list.
        temp.get()?.let {
            // A null result from fromOriginalData adds nothing to the list.
            SingleSportRecordData.fromOriginalData(uId, it, items.toMutableList(), deviceTypeDuid)?.let { data ->
                recordDataList.add(data)
            }
        }
        temp.set(null)
    }

}
