/*
 * Orders heart-rate records by ascending time, and compareValues ranks a null time first. Any
 * argument that is not a K6_HeartStruct fails the cast with ClassCastException.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct

import kotlin.comparisons.compareValues

// 按心率数据时间升序排序
class CwDataSyncingWorkerUploadHrInlinedSortedByClosure<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
        compareValues((a as K6_HeartStruct).time, (b as K6_HeartStruct).time)
}
