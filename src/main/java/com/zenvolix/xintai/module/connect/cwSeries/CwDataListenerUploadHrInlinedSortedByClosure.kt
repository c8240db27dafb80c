/*
 * Comparator ordering K6_HeartStruct items by ascending time; elements of any other type fail the
 * cast.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct

class CwDataListenerUploadHrInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as K6_HeartStruct).time, (o2 as K6_HeartStruct).time)
    }
}
