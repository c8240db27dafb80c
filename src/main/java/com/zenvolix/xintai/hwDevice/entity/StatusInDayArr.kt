/*
 * Mutable record of sleep figures in which the start, end, fall-asleep and wake-up times are Long,
 * while goBedTime is an Int.
 */
package com.zenvolix.xintai.hwDevice.entity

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
