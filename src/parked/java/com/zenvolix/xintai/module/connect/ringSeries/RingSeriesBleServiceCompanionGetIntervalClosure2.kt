package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.ISystemControlListenerLite
import java.util.concurrent.atomic.AtomicReference

/**
 * Only getCollection stores anything. If the reply never comes, result keeps whatever the caller
 * put in it, so a null can mean no answer.
 */
class RingSeriesBleServiceCompanionGetIntervalClosure2(private val result: AtomicReference<Int?>) : ISystemControlListenerLite {
    override fun reset() {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_COLLECTION reset")
    }

    override fun setCollection(success: Boolean) {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_COLLECTION setCollection success=$success")
    }

    /**
     * Stores the raw interval exactly as reported, with no range check. A later reply overwrites
     * an earlier one.
     */
    override fun getCollection(data: Int) {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_COLLECTION getCollection data=$data")
        result.set(data)
    }

    /**
     * The other callbacks of the shared system-control interface are only logged, because this
     * instance waits for the collection reply alone.
     */
    override fun getSerialNum(serial: String?) {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_COLLECTION getSerialNum serial=$serial")
    }

    override fun setSerialNum(success: Boolean) {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_COLLECTION setSerialNum success=$success")
    }

    override fun setBlueToolName(success: Boolean) {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_COLLECTION setBlueToolName success=$success")
    }

    override fun readBlueToolName(len: Int, name: String?) {
        LogKit.d("RingSeriesBleService", "LmAPILite.GET_COLLECTION readBlueToolName len=$len name=$name")
    }
}
