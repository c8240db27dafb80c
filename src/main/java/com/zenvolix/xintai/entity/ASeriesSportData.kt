package com.zenvolix.xintai.entity

/** A 系列运动数据 */
data class ASeriesSportData(
    val calorie: Int,
    val recordTime: Long,
    val heartRate: Int,
    val distance: Int,
    val step: Int
)
