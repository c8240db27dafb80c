/*
 * One HRV reading stored as a Double, paired with its time stored as a Long.
 */
package com.zenvolix.xintai.entity

data class HRVMultiDaysItem(
    val hrv: Double, val time: Long
    )
