/*
 * Orders blood-oxygen records by ascending time. For example, times 100 and 200 compare negative,
 * so 100 sorts first, and an argument that is not a K6_DATA_TYPE_REAL_O2 throws
 * ClassCastException.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2

import kotlin.comparisons.compareValues

// 按血氧数据时间升序排序
class CwDataSyncingWorkerUploadSpo2hInlinedSortedByClosure<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
        compareValues((a as K6_DATA_TYPE_REAL_O2).time, (b as K6_DATA_TYPE_REAL_O2).time)
}
