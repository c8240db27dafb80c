/*
 * Same shape as HcHr: a recordTime plus min, average and max Double values, all required.
 */
package com.zenvolix.xintai.entity

data class HcSpo2h(val recordTime: Long, val minValue: Double, val avgValue: Double, val maxValue: Double)
