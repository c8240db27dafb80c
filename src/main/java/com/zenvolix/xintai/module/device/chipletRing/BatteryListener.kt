/*
 * Adapts the SDK battery callback to a Kotlin lambda. Each battery reply is logged and then passed
 * on unchanged, while pushed battery updates are ignored.
 */
package com.zenvolix.xintai.module.device.chipletRing

import com.zenvolix.xintai.tools.AppLogger
import com.lm.sdk.lmApiInter.IBatteryListenerLite

class BatteryListener(private val onBattery: (type: Int, electricity: Int) -> Unit) :
    IBatteryListenerLite {
    override fun battery(type: Int, electricity: Int) {
        AppLogger.log(
            ChipletCmdKit.TAG,
            "LmAPILite.GET_BATTERY type=$type electricity=$electricity",
            true
        )
        onBattery(type, electricity)
    }

    override fun battery_push(type: Int, electricity: Int) {

    }
}
