/*
 * Suspend predicate over device info: it stores in flag whether updateTimeInMillis is at or after
 * oldTime and returns that result; an update time of 1000 against oldTime 1000 gives true.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.entity.device.DeviceInfoData
import java.util.concurrent.atomic.AtomicReference

internal class JiAiFSeriesUploadLocationSettingFragmentStartLocateJobDeviceInfoClosure1x1(val flag: AtomicReference<Boolean?>, val oldTime: Long) :
    suspend (DeviceInfoData) -> Boolean {
    override suspend fun invoke(p1: DeviceInfoData): Boolean {
        flag.set(p1.updateTimeInMillis >= oldTime)
        return flag.get()!!
    }

}
