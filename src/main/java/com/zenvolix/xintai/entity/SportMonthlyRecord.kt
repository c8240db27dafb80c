/*
 * Pairs a fixed month number with a mutable isCollapse flag and a nullable, mutable list of
 * SingleSportRecordData.
 */
package com.zenvolix.xintai.entity

data class SportMonthlyRecord(
    val month: Int,
    var isCollapse: Boolean,
    var monthlyData: MutableList<SingleSportRecordData>?
)
