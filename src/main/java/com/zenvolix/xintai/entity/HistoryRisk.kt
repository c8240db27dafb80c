package com.zenvolix.xintai.entity

/**
 * One past risk assessment; field names are the JSON keys, pid the record's paging cursor. healthStatus is NORMAL, LOW, MIDDLE or
 * HIGH; riskSource 0..4 (system, data, report, official change, questionnaire); data is the
 * assessment detail as JSON text, absent when there is none.
 */
data class HistoryRisk(
    val pid: Long = 0L,
    val riskList: List<String>? = null,
    val riskInterpret: String? = null,
    val riskAssessmentTime: Long = 0L,
    val riskSource: Int? = null,
    val healthStatus: String? = null,
    val data: String? = null
)
