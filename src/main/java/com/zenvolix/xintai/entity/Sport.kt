/*
 * One timed activity record with step, calorie, distance and duration, all held as doubles.
 */
package com.zenvolix.xintai.entity

data class Sport(
    val recordTime: Long,
    val step: Double,
    val calorie: Double,
    val distance: Double,
    val duration: Double, // 运动时长
)
