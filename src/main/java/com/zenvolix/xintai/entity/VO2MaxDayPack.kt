package com.zenvolix.xintai.entity

/**
 * The VO2Max readings of one uid and day with their summary; both may be missing.
 */
data class VO2MaxDayPack(
    val uid: String,
    val date: String,
    val valueList: List<VO2MaxItem>?,
    val summary: VO2MaxSummary?
)
