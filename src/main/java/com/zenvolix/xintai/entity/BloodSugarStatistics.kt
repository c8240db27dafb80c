package com.zenvolix.xintai.entity

/**
 * Graded counts and extremes of the blood-glucose readings of a week, month or year.
 */
data class BloodSugarStatistics(
    val lowNum: Int,
    val normalNum: Int,
    val highNum: Int,
    val minGhb: Double,
    val maxGhb: Double,
    val result: String?
)
