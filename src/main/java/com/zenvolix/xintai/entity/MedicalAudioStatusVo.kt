/*
 * Pairs an id and status with counts and an optional audio list.
 */
package com.zenvolix.xintai.entity

data class MedicalAudioStatusVo(
    var id: Long,
    var status: Int,
    var mp3List: MutableList<MedicalAudioVo>?=null,
    var okCount: Int,
    var allCount: Int
)
