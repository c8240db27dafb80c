/*
 * Holds one questionnaire outcome: its identifiers, creation time, titles, picture and cover URLs,
 * advice and evaluation basis, with non-null numeric score and code.
 */
package com.zenvolix.xintai.entity

data class QuestionnaireResult(
    val duid: String?,
    val createTime: String?,
    val userUid: String?,
    val questionnairePid: Long,
    val questionnaireName: String?,
    val pictureUrl: String?,
    val coverUrl: String?,
    val title:  String?,
    val subTitle: String?,
    val score:  Double,
    val advice: String?,
    val code: Long,
    val evaluationBasis: String?,
)
