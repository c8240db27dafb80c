/*
 * Immutable record of recordTime, avgDbp, avgSbp, pid and measureMode, each defaulting to zero.
 */
package com.zenvolix.xintai.entity

data class HcBp(
    val recordTime: Long = 0,
    val avgDbp: Double = 0.0,
    val avgSbp: Double = 0.0,
    val pid: Long = 0,
    val measureMode: Int = 0
)
