package com.zenvolix.xintai.entity

data class HeartRateStatisticsVo(
    val title: String,
    val value: String,
    val unit: String
)
