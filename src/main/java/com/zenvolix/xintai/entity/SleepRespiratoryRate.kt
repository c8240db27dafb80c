/*
 * Holds one respiratory rate reading and when it was recorded.
 */
package com.zenvolix.xintai.entity

data class SleepRespiratoryRate(
    val recordTime: Long,  // 记录时间
    val value1: Double  // 呼吸率
)
