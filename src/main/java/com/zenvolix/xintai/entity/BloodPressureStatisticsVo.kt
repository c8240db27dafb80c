package com.zenvolix.xintai.entity

/**
 * Display row of the blood-pressure statistics: title, value and the marker drawn before it.
 */
data class BloodPressureStatisticsVo(
    val title: String,
    val value: Int,
    val icon: Int?
)
