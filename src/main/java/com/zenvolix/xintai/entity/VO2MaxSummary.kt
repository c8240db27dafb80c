package com.zenvolix.xintai.entity

/**
 * The day's VO2Max: the average value, the level index the indicator points at (minValue), and
 * the server's advice text.
 */
data class VO2MaxSummary(
    val avgValue: Double,
    val minValue: Int,
    val copyWriting: String?
)
