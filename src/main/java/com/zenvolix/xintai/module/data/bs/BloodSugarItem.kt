/*
 * Holds one blood sugar reading with its source, time, period and grade.
 */
package com.zenvolix.xintai.module.data.bs

data class BloodSugarItem(
    val id: Long,
    val dataForm: Int,
    val measureTime: Long,
    val value: Double,
    val period: Int,
    val grade: String
)
