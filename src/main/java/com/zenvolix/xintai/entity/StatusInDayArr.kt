package com.zenvolix.xintai.entity

/**
 * 睡眠状态分析的数据
 */
data class StatusInDayArr(
    var deepSleepPartCnt: Int,
    var endTime: Long,
    var fallAsleepTime: Long,
    var goBedTime: Int,
    var sleepEfficiency: Int,
    var sleepLatency: Int,
    var sleepScore: Int,
    var sleepScoreOrign: Int,
    var snoreFreq: Int,
    var startTime: Long,
    var validData: Double,
    var wakeUpTime: Long
)
