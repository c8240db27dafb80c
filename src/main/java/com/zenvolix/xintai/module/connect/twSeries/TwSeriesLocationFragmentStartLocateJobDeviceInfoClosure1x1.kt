package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.entity.device.DeviceInfoData
import java.util.concurrent.atomic.AtomicReference

class TwSeriesLocationFragmentStartLocateJobDeviceInfoClosure1x1(private val flag: AtomicReference<Boolean?>,private val oldTime: Long) :
    suspend (DeviceInfoData) -> Boolean {
    // Stores in flag whether the device data was updated at or after oldTime
    override suspend fun invoke(data: DeviceInfoData): Boolean{
        // The comparison is inclusive, so data stamped exactly at oldTime counts as fresh. For
        // example, oldTime 1000 and update 1000 give true.
        val updated = data.updateTimeInMillis>=oldTime
        flag.set(updated)
        return updated
    }
}
