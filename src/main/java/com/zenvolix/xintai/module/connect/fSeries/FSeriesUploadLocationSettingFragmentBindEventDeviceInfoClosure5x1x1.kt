package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.entity.device.DeviceInfoData
import java.util.concurrent.atomic.AtomicReference

/**
 * Records in [flag] whether the device info was updated at or after [oldTime].
 */
internal class FSeriesUploadLocationSettingFragmentBindEventDeviceInfoClosure5x1x1(
    private val flag: AtomicReference<Boolean?>,
    private val oldTime: Long,
) : suspend (DeviceInfoData) -> Boolean {

    override suspend fun invoke(deviceInfo: DeviceInfoData): Boolean {
        // The flag is true only if the device info is as new as oldTime or newer, so a stale reply
        // is not taken as a fresh location.
        flag.set(deviceInfo.updateTimeInMillis >= oldTime)
        return flag.get() == true
    }
}
