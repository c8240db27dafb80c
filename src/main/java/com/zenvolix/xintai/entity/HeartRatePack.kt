package com.zenvolix.xintai.entity

/**
 * Heart-rate records and their summary for one uid and date; both may be missing.
 */
data class HeartRatePack(
    val uid: String,
    val date: String,
    val valueList: MutableList<HeartRate>?,
    val summary: HeartRateStatistics?
)
