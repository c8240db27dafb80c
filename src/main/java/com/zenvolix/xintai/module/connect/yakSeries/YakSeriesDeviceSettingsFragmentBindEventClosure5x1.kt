/*
 * Writes the do-not-disturb setting over BLE, waits briefly, then reads the value back through a
 * listener-backed suspension. If the device reports a different value, the switch item is
 * corrected to match.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.entity.DeviceFunction
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 设置免打扰后回读设备状态，与预期不符时同步到开关
 */
class YakSeriesDeviceSettingsFragmentBindEventClosure5x1(
    private val open: Boolean,
    private val item: DeviceFunction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        YakSeriesBleService.yakService?.setNoDisturb(open)
        delay(300)
        // Resumes with null when no service instance exists, so the read-back finishes at once
        // instead of suspending.
        val read = suspendCoroutine<Boolean?> { continuation ->
            YakSeriesBleService.yakService?.readNoDisturb(YakNoDisturbResultListener(continuation)) ?: continuation.resumeWith(
                Result.success(null))
        }
        if (read != null && read != open) {
            // 功能与预期不符合
            item.toggleState = read
        }
    }
}
