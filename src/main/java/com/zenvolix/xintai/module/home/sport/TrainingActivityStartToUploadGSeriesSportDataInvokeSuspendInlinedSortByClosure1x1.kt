/*
 * Sorts sport records by startTime in ascending order.
 */
package com.zenvolix.xintai.module.home.sport

import com.zenvolix.xintai.entity.SingleSportRecordData

import kotlin.comparisons.compareValues

class TrainingActivityStartToUploadGSeriesSportDataInvokeSuspendInlinedSortByClosure1x1<T> : Comparator<T> {
    /**
     * Both arguments are cast to SingleSportRecordData, so any other element type throws
     * ClassCastException.
     */
    override fun compare(p0: T, p1: T): Int =
        compareValues((p0 as SingleSportRecordData).startTime, (p1 as SingleSportRecordData).startTime)
}
