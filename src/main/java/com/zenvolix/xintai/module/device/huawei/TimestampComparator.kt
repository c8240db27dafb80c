package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.entity.HealthDataItem

/**
 * Orders health data items by their frame time stamp.
 */
internal class TimestampComparator() : Comparator<HealthDataItem> {
    override fun compare(o1: HealthDataItem, o2: HealthDataItem): Int {
        // compareValues sorts null time stamps before any non-null value.
        return compareValues(o1.data_frame_time_stamp, o2.data_frame_time_stamp)
    }
}
