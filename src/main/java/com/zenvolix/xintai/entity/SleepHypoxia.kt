package com.zenvolix.xintai.entity

//血氧饱和 -------------------------------------------------------------------
data class SleepHypoxia(
    val recordTime: Long,
    val value1: Double
)
