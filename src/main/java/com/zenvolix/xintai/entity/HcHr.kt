/*
 * Immutable record of a recordTime plus min, average and max values, all required, with no
 * defaults.
 */
package com.zenvolix.xintai.entity

data class HcHr(val recordTime: Long, val minValue: Double, val avgValue: Double, val maxValue: Double)
