/*
 * One timed record that keeps minimum, maximum and average values as doubles.
 */
package com.zenvolix.xintai.entity

data class Spo2h(
    val recordTime: Long,
    val minValue: Double,
    val maxValue: Double,
    val avgValue: Double
)
