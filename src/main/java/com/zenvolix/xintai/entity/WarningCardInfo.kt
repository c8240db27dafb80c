package com.zenvolix.xintai.entity

/**
 * 预警卡
 */
data class WarningCardInfo(
    var healthStatus: String? = null,     // 健康状态
    var riskAssessmentDate: String? = null,         // 预测时间
    var riskInterpret: String? = null,    // 预测解释
    var riskList: List<String>? = null,    // 风险因子
    var uid: String? = null,

    var messageBoxVo: DynamicCardInfo? = null,
)
