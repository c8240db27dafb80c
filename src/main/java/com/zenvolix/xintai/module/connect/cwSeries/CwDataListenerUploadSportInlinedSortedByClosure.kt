/*
 * Comparator ordering K6_Sport items by ascending starTime; elements of any other type fail the
 * cast.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_Sport

class CwDataListenerUploadSportInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as K6_Sport).starTime, (o2 as K6_Sport).starTime)
    }
}
