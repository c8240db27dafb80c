/*
 * Holds nullable stress score statistics and four per-grade integer counts.
 */
package com.zenvolix.xintai.entity

data class StressSummary(
    val avgScore: Double?,
    val maxScore: Double?,
    val minScore: Double?,
    val grade1: Int?,
    val grade2: Int?,
    val grade3: Int?,
    val grade4: Int?
)
