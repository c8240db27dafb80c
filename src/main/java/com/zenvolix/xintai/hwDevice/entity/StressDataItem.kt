/*
 * Holds one stress record as a Long time span with an Int grade and score, using snake_case field
 * names.
 */
package com.zenvolix.xintai.hwDevice.entity

data class StressDataItem(
    var end_time: Long,
    var grade: Int,
    var score: Int,
    var start_time: Long
)
