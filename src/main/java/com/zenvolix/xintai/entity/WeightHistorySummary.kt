/*
 * Same counts as WeekReportSum, but its WeightHistory records list is non-null.
 */
package com.zenvolix.xintai.entity

data class WeightHistorySummary(val total: Int, val current: Int, val pages: Int, val records: List<WeightHistory>)
