/*
 * Orders HeartRateData ascending by time via compareValues, so sorting puts the earliest readings
 * first.
 */
package com.zenvolix.xintai.module.device.coolWear

import ce.com.cenewbluesdk.entity.schedule.HeartRateData

class HeartRateTimeComparator : Comparator<HeartRateData> {
    override fun compare(o1: HeartRateData, o2: HeartRateData): Int {
        return compareValues(o1.time, o2.time)
    }
}
