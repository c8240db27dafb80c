/*
 * Holds a heart rate, a period result and quality, and a nullable list of per-item values.
 */
package com.zenvolix.xintai.entity

data class PeriodResultPpg(
    val hr: Int,
    val periodResult: Int,
    val periodSqi: Int,
    val periodValue: List<PeriodValueItem>?
)
