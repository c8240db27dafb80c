/*
 * Handles the ring SDK's battery callbacks. A requested reading is logged and published to the
 * shared battery LiveData, while a pushed reading is only logged.
 */
package com.zenvolix.xintai.worker

import com.zenvolix.xintai.module.connect.BaseService
import com.jstudio.jkit.LogKit
import com.lm.sdk.lmApiInter.IBatteryListenerLite

class RingSeriesDataSyncingWorkerDoWorkClosure2 internal constructor() : IBatteryListenerLite {
    override fun battery(type: Int, electricity: Int) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.GET_BATTERY battery type=$type electricity=$electricity",
            true
        )
        // postValue may be called off the main thread; observers get only the electricity level,
        // not the type.
        BaseService.liveDeviceBattery.postValue(electricity)
    }

    override fun battery_push(type: Int, electricity: Int) {
        LogKit.d(
            "RingSeriesDataSyncingWorker",
            "LmAPILite.GET_BATTERY battery_push type=$type electricity=$electricity",
            true
        )
    }
}
