/*
 * Orders sport records by ascending startTime; compareValues also sorts null values before
 * non-null ones.
 */
package com.zenvolix.xintai.worker

import com.zenvolix.xintai.entity.SingleSportRecordData

class GSeriesDataSyncingWorkerHandleSportDataInlinedSortByClosure : Comparator<SingleSportRecordData> {
    override fun compare(a: SingleSportRecordData, b: SingleSportRecordData): Int =
        compareValues(a.startTime, b.startTime)
}
