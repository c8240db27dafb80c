/*
 * One temperature reading holding minimum, average and maximum values at recordTime.
 */
package com.zenvolix.xintai.entity

data class Temperature(
    val recordTime: Long,
    val minValue: Double,
    val avgValue: Double,
    val maxValue: Double
)
