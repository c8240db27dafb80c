/*
 * Pairs an id and status with an optional MP3 list and two counts.
 */
package com.zenvolix.xintai.hwDevice.entity

data class MedicalAudioStatusVo (
    var id : Long,
    var status: Int,
    var mp3List: List<MedicalAudioVo>? = null,
    var okCount : Int,
    var allCount : Int,
)
