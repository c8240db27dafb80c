/*
 * Holds one measurement as a measure_time, measure_type and measure_result.
 */
package com.zenvolix.xintai.entity.device

data class AlgorithmSdk(
    val measure_time: Long,
    val measure_type: Int,
    val measure_result: Int
)
