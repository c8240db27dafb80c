/*
 * Uses the same write, wait and read-back flow as the do-not-disturb closure, but for wrist-raise
 * screen lighting, read through YakWristLightResultListener.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.entity.DeviceFunction
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 设置抬腕亮屏后回读设备状态，与预期不符时同步到开关
 */
class YakSeriesDeviceSettingsFragmentBindEventClosure5x2(
    private val open: Boolean,
    private val item: DeviceFunction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        YakSeriesBleService.yakService?.setSwitchLight(open, 5)
        delay(300)
        val read = suspendCoroutine<Boolean?> { continuation ->
            YakSeriesBleService.yakService?.readSwitchLight(
                YakWristLightResultListener(continuation)
            ) ?: continuation.resumeWith(Result.success(null))
        }
        // A null read (no service) leaves the item as it is. Only a confirmed mismatch overwrites
        // it: open=true with read=false sets toggleState to false.
        if (read != null && read != open) {
            item.toggleState = read
        }
    }
}
