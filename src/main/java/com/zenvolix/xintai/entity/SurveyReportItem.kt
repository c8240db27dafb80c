/*
 * One explanation entry of a SurveyReport, with its type name, content, pictures, sign and time.
 */
package com.zenvolix.xintai.entity

data class SurveyReportItem(
    val reportTypeName: String?,
    val createTime: String?,
    val explainContent: String?,
    val pictures: String?,
    val sign: String?
)
