package com.zenvolix.xintai.entity

/**
 * Both fields are non-null, so every entry has a name and a path.
 */
data class MedicalAudioVo(
    var mp3Name : String, // Name
    var mp3OssPath : String // OSS path
)
