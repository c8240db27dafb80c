package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.entity.device.DeviceInfoData
import java.util.concurrent.atomic.AtomicReference

/**
 * Tells whether the device info was updated at or after [oldTime] and records the answer in [flag].
 */
internal class N126SeriesUploadLocationSettingFragmentBindEventDeviceInfoClosure5x1x1(
    private val flag: AtomicReference<Boolean?>,
    private val oldTime: Long
) : suspend (DeviceInfoData) -> Boolean {

    override suspend fun invoke(data: DeviceInfoData): Boolean {
        // Using >= lets an update stamped in the same millisecond as oldTime still count as fresh.
        val updated = data.updateTimeInMillis >= oldTime
        // Stored so the caller can read the result after the suspend call returns.
        flag.set(updated)
        return updated
    }
}
