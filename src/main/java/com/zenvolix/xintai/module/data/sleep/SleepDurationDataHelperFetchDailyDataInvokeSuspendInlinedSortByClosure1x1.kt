/*
 * Comparator that orders BasicSleep records by sleepDown in ascending order, using compareValues
 * on that single field.
 */
package com.zenvolix.xintai.module.data.sleep

import com.zenvolix.xintai.entity.BasicSleep
import kotlin.comparisons.compareValues

class SleepDurationDataHelperFetchDailyDataInvokeSuspendInlinedSortByClosure1x1 : Comparator<BasicSleep> {
    override fun compare(o1: BasicSleep, o2: BasicSleep): Int {
        return compareValues(o1.sleepDown, o2.sleepDown)
    }
}
