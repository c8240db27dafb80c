/*
 * Holds one record of heart rate and heart rate variability measurements; its string fields are
 * nullable and default to null, while every numeric field must be supplied.
 */
package com.zenvolix.xintai.entity

/**
 * As a data class, two records with equal field values compare equal and share a hash code.
 */
data class RriItem(

    val avgHeart: Float,
    val avgHrv: Float,
    val createTime: String? = null,
    val duid: String? = null,
    val endTime: Long,
    val formatRecordTime: String? = null,
    val gradeCode: Int,
    val hrValue: String? = null,
    val hrvHF: Int,
    val hrvLF: Int,
    val hrvLFHF: Int,
    val maxHr: Int,
    val measureMode: Int,
    val minHr: Int,
    val pid: Long,
    val pnn20: Int,
    val pnn50: Int,
    val ppgId: Int,
    val recordTime: Long,
    val rriValue: String? = null,
    val startTime: Int,
    val uid: String? = null,
    val uploadTime: Long,
    val assessTime: Long,
)
