/*
 * Holds one risk grade record whose fields all default to null, so RiskFactorGrade() builds an
 * empty, mutable instance.
 */
package com.zenvolix.xintai.hwDevice.entity

data class RiskFactorGrade(
    var riskType: Int? = null, // 风险类型
    var gradeType: String? = null, // 评分细节
    var gradeCode: Int? = null, // 评分等级
    var status: Int? = null,
    var gradeReason: String? = null,
    var source: Int? = null, // 风险评估结果来源
    var creatTimeMillis: Long? = null, // 创建时间
    var updateTimeMillis: Long? = null  // 更新时间
)
