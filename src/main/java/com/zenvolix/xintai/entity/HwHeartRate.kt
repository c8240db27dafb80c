/*
 * Immutable heart-rate sample: one integer reading tied to its start time.
 */
package com.zenvolix.xintai.entity

data class HwHeartRate(
    val startTime: Long,
    val heartRate: Int
)
