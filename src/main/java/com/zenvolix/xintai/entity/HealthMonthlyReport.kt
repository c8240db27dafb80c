/*
 * Marks one monthly report by its date string, with a nullable unlock flag.
 */
package com.zenvolix.xintai.entity

data class HealthMonthlyReport(
    val date: String,
    val isUnlock: Int?
)
