package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.entity.device.DeviceInfoData
import java.util.concurrent.atomic.AtomicReference

internal class WSeriesUploadLocationSettingFragmentBindEventDeviceInfoClosure5x1x1(
    private val flag: AtomicReference<Boolean?>,
    private val oldTime: Long
) : suspend (DeviceInfoData) -> Boolean {
    override suspend fun invoke(deviceInfoData: DeviceInfoData): Boolean {
        // Records whether the device reported a position at or after the request time
        return (deviceInfoData.updateTimeInMillis >= oldTime).also {
            flag.set(it)
        }
    }
}
