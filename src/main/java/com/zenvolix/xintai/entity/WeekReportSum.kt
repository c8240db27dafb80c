/*
 * Holds total, current and pages counts plus a nullable WeekReportItem list.
 */
package com.zenvolix.xintai.entity

data class WeekReportSum(val total: Int, val current: Int, val pages: Int, val records: List<WeekReportItem>?) {

}
