/*
 * Takes the battery level from the SDK's battery callback and posts it to
 * BaseService.liveDeviceBattery. Pushed battery updates are ignored.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import com.zenvolix.xintai.module.connect.BaseService
import com.lm.sdk.lmApiInter.IBatteryListenerLite

class RingSeriesBleServiceCompanionGetBatteryClosure : IBatteryListenerLite {
    override fun battery(type: Int, electricity: Int) {
        BaseService.liveDeviceBattery.postValue(electricity)
    }

    override fun battery_push(type: Int, electricity: Int) {
    }
}
