/*
 * Holds risk_level, measure_ahi and generate_time, all non-null with no defaults.
 */
package com.zenvolix.xintai.entity.device

data class RiskSdk(
    val risk_level: Int,
    val measure_ahi: Double,
    val generate_time: Long
)
