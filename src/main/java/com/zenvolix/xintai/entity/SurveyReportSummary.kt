/*
 * One page of SurveyReport records, with the current page number, the page count and the total.
 */
package com.zenvolix.xintai.entity

data class SurveyReportSummary(
    val current: Int,
    val hitCount: Boolean,
    val pages: Int,
    val total: Int,
    val records: List<SurveyReport>
)
