package com.zenvolix.xintai.entity

// 壓力數據的 item 类
data class StressDataItem(
    // 结束时间
    var end_time: Long,
    // 分级
    var grade: Int,
    // 分数
    var score: Int,
    // 开始时间
    var start_time: Long
)
