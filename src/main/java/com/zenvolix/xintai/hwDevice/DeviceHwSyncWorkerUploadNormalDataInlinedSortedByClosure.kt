/*
 * Orders items by data_frame_time_stamp, earliest first. Each element is cast to HealthDataItem,
 * so any other element type fails.
 */
package com.zenvolix.xintai.hwDevice

import com.zenvolix.xintai.hwDevice.entity.HealthDataItem

class DeviceHwSyncWorkerUploadNormalDataInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as HealthDataItem).data_frame_time_stamp,
            (p1 as HealthDataItem).data_frame_time_stamp)
    }

}
