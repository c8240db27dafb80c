/*
 * Receives the watch's battery reading, logs it and resumes the waiting coroutine with whether the
 * upgrade may go ahead, reporting an error through the manager when the charge is too low.
 */
package com.zenvolix.xintai.module.device.mf15

import com.zenvolix.xintai.tools.AppLogger
import com.evmero.protocol.listener.data.IBatteryDataListener
import com.evmero.protocol.model.datas.BatteryData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class BatteryDataListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val manager: Mf15BleOtaManager
) : IBatteryDataListener {
    override fun onDataChange(batteryData: BatteryData) {
        // The percentage field is used only when the data says it is a percent; otherwise the
        // level value is taken.
        val battery = if (batteryData.isPercent) batteryData.batteryPercent else batteryData.batteryLevel
        AppLogger.log("MF15BleOta", "watch battery=$battery", true)
        if (!continuation.isActive) return
        // Only a percentage of 1–29 blocks the upgrade, e.g. 25 gives false; 0, anything from 30
        // up and level readings give true.
        when {
            batteryData.isPercent && battery in 1..29 -> {
                manager.reportError("手表电量仅 $battery%，建议大于 30% 后再升级")
                continuation.resume(false)
            }
            else -> continuation.resume(true)
        }
    }
}
