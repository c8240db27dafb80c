package com.zenvolix.xintai.module.connect.ringSeries

import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.ISystemControlListenerLite
import java.util.concurrent.atomic.AtomicReference

/**
 * Maps the set-interval acknowledgement to 1 for success and 0 for failure. It stays untouched if
 * no reply arrives, so a null in result means no answer.
 */
class RingSeriesBleServiceCompanionSetIntervalClosure2(private val result: AtomicReference<Int?>) : ISystemControlListenerLite {
    override fun reset() {
        LogKit.d("RingSeriesBleService", "LmAPILite.SET_COLLECTION reset")
    }

    override fun setCollection(success: Boolean) {
        LogKit.d("RingSeriesBleService", "LmAPILite.SET_COLLECTION setCollection success=$success")
        // Encodes the Boolean as an Int so it can share the AtomicReference<Int?> type used by the
        // get-interval listener.
        result.set(if (success) 1 else 0)
    }

    override fun getCollection(data: Int) {
        LogKit.d("RingSeriesBleService", "LmAPILite.SET_COLLECTION getCollection data=$data")
    }

    override fun getSerialNum(serial: String?) {
        LogKit.d("RingSeriesBleService", "LmAPILite.SET_COLLECTION getSerialNum serial=$serial")
    }

    override fun setSerialNum(success: Boolean) {
        LogKit.d("RingSeriesBleService", "LmAPILite.SET_COLLECTION setSerialNum success=$success")
    }

    override fun setBlueToolName(success: Boolean) {
        LogKit.d("RingSeriesBleService", "LmAPILite.SET_COLLECTION setBlueToolName success=$success")
    }

    override fun readBlueToolName(len: Int, name: String?) {
        LogKit.d("RingSeriesBleService", "LmAPILite.SET_COLLECTION readBlueToolName len=$len name=$name")
    }
}
