/*
 * Pairs a nullable score with a nullable result text for two questionnaires.
 */
package com.zenvolix.xintai.entity

data class QuestionScore (
    val questionnaire09Score: Int?,
    val questionnaire09Result: String?,
    val questionnaire11Score: Int?,
    val questionnaire11Result: String?
)
