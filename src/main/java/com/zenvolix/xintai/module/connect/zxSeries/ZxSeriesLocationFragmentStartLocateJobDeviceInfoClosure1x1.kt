/*
 * Suspend predicate that tests device info against oldTime, storing each result in the shared flag
 * and also returning it.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import com.zenvolix.xintai.entity.device.DeviceInfoData
import java.util.concurrent.atomic.AtomicReference

internal class ZxSeriesLocationFragmentStartLocateJobDeviceInfoClosure1x1(
    private val flag: AtomicReference<Boolean?>,
    private val oldTime: Long
) :
    suspend (DeviceInfoData) -> Boolean {
    override suspend fun invoke(data: DeviceInfoData): Boolean {
        // Accept only device info updated at or after the locate request
        val isFresh = data.updateTimeInMillis >= oldTime
        // With oldTime 1000, an update time of 1000 stores true and 999 stores false, and each
        // call overwrites the last value.
        flag.set(isFresh)
        return isFresh
    }

}
