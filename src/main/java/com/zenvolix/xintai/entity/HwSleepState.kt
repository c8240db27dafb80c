/*
 * One entry of HwSleep.sleepDetail: a state code with its start and duration.
 */
package com.zenvolix.xintai.entity

data class HwSleepState(
    val startTime: Long,
    val sleepState: Int,
    val duration: Int
)
