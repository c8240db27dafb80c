/*
 * Holds one page of DailyReport records, together with total, current and pages counts.
 */
package com.zenvolix.xintai.entity

data class DailyReportListPage(val total: Int, val current: Int, val pages: Int, val records: MutableList<DailyReport>)
