/*
 * Orders StepData ascending by starTime via compareValues, so sorting puts the earliest starts
 * first.
 */
package com.zenvolix.xintai.module.device.coolWear

import ce.com.cenewbluesdk.entity.schedule.StepData

class SleepStartTimeComparator : Comparator<StepData> {
    override fun compare(o1: StepData, o2: StepData): Int {
        return compareValues(o1.starTime, o2.starTime)
    }
}
