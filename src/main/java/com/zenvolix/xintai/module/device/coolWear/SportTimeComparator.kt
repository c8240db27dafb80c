/*
 * Orders SportData ascending by time via compareValues, putting the earliest records first.
 */
package com.zenvolix.xintai.module.device.coolWear

import ce.com.cenewbluesdk.entity.schedule.SportData

class SportTimeComparator : Comparator<SportData> {
    override fun compare(o1: SportData, o2: SportData): Int {
        return compareValues(o1.time, o2.time)
    }
}
