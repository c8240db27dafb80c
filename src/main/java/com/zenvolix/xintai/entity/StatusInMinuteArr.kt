package com.zenvolix.xintai.entity

/**
 * 睡眠状态分析的时间分析的数据
 */
data class StatusInMinuteArr(
    var endTime: Long,
    var startTime: Long,
    var status: String
)
