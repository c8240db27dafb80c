/*
 * Holds a mutable list of HealthMonthlyReport, a nullable unlockNumber and a non-null userName.
 */
package com.zenvolix.xintai.entity

data class HealthReportTotal(
        val monthListVos: MutableList<HealthMonthlyReport>,
        val unlockNumber: Int?,
        val userName: String
)
