/*
 * One survey report with upload time, pictures, remarks, an isInterpret flag and its explanation
 * entries.
 */
package com.zenvolix.xintai.entity

data class SurveyReport(
    val duid: String?,
    val isInterpret: Int,
    val pictures: String?,
    val remarks: String?,
    val uploadTime: String?,
    val explainList: List<SurveyReportItem>
)
