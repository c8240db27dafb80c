/*
 * Immutable assessment record with average, minimum and maximum heart rate as doubles; every
 * string field may be null.
 */
package com.zenvolix.xintai.entity

data class PPGList(
    val assessTime: Long,
    val avgHeart: Double,
    val minHr: Double,
    val maxHr: Double,
    val createTime: String?,
    val createUserUid: String?,
    val gradeCode: Int, // 心律评估结果编码
    val odsGroup: String?,
    val pid: Long,
    val ppgId: Long,
    val uid: String?,
)
