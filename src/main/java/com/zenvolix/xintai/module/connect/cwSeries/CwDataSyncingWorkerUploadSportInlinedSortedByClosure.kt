/*
 * Orders sport records by ascending starTime, with a null starTime ranked first by compareValues.
 * Arguments must be K6_Sport, or the cast throws.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_Sport

import kotlin.comparisons.compareValues

// 按运动开始时间升序排序
class CwDataSyncingWorkerUploadSportInlinedSortedByClosure<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
        compareValues((a as K6_Sport).starTime, (b as K6_Sport).starTime)
}
