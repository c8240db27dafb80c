/*
 * Holds one risk grade record whose fields are all mutable and nullable, each defaulting to null.
 */
package com.zenvolix.xintai.entity

data class RiskFactorGrade(
    var riskType: Int? = null,
    var gradeType: String? = null,
    var gradeCode: Int? = null,
    var status: Int? = null,
    var gradeReason: String? = null,
    var source: Int? = null,
    var creatTimeMillis: Long? = null,
    var updateTimeMillis: Long? = null,
)
