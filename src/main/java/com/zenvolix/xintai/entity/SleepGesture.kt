package com.zenvolix.xintai.entity

//姿态 -------------------------------------------------------------------
data class SleepGesture(
    val recordTime: Long,
    val value1: Double
)
