package com.zenvolix.xintai.entity

/**
 * One heart-rate record of a measuring period (epoch milliseconds, beats per minute).
 */
data class HeartRate(
    val recordTime: Long,
    val minValue: Double,
    val maxValue: Double,
    val avgValue: Double
)
