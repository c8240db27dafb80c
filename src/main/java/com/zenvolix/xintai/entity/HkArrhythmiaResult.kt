/*
 * Holds one arrhythmia measurement result, where every field is nullable and mutable.
 */
package com.zenvolix.xintai.entity

data class HkArrhythmiaResult(
    var recordTime: Long? = null,
    var measureType: Int? = null,
    var measureResult: Int? = null,
    var source: Int? = null,
    var remark: String? = null,
    var gradeCode: Int? = null
)
