/*
 * Names one MP3 and its storage path, both required non-null strings.
 */
package com.zenvolix.xintai.hwDevice.entity

data class MedicalAudioVo (
    var mp3Name : String ,
    var mp3OssPath: String
)
