/*
 * Immutable record of one item's result code, quality score and decimal value.
 */
package com.zenvolix.xintai.entity

data class PeriodValueItem(
    val result: Int,
    val sqi: Int,
    val value: Double
)
