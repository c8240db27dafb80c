package com.zenvolix.xintai.entity

/**
 * 测评历史记录
 */

data class EvaluationHistoryResult(
    val advice: String?,
    val coverUrl: String?,//封面图链接
    val createTime: Long,//测评时间时间戳
    val evaluationBasis: String?,//评估依据,
    val pictureUrl: String?,//大图链接
    val questionnaireName: String?,//测评名称
    val questionnairePid: Long,//测评id
    val score: Double,//得分
    val subTitle: String?,//副标题
    val title: String?,//标题
    val userUid: String?
)
