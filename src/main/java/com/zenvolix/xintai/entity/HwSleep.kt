/*
 * One sleep session; sleepDetail may be null, so readers must handle its absence.
 */
package com.zenvolix.xintai.entity

data class HwSleep(
    val fallAsleepTime: Long,
    val wakeupTime: Long,
    val sleepScore: Int,
    val sleepEfficiency: Int,
    val deepSleepPart: Int,
    val snoreFreq: Int,
    val sleepDetail: List<HwSleepState>?

)
