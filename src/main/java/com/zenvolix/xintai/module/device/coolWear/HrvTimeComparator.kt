/*
 * Orders HrvData ascending by time via compareValues, putting the earliest samples first.
 */
package com.zenvolix.xintai.module.device.coolWear

import ce.com.cenewbluesdk.entity.schedule.HrvData

class HrvTimeComparator : Comparator<HrvData> {
    override fun compare(o1: HrvData, o2: HrvData): Int {
        return compareValues(o1.time, o2.time)
    }
}
