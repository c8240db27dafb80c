/*
 * Mutable record for one sport library entry: names, description texts, picture references,
 * calories, duration and type.
 */
package com.zenvolix.xintai.entity

/**
 * Only duid, remark, sportFrequency, sportIntensity and the numeric fields are non-null; every
 * other text may be null.
 */
data class SportLibraryItem(
    var duid: String ,
    var attention: String?,
    var burnCalories: Int ,
    var createTime: String?,
    var createUserUid: String?,
    var efficacy: String?,
    var englishName: String?,
    var function: String?,
    var narrate: String?,
    var picture: String?,
    var picturePath: String?,
    var pid: Long ,
    var remark: String ,
    var sportFrequency: String ,
    var sportIntensity: String ,
    var sportName: String?,
    var sportTime: Int,
    var sportType: Int ,
    var version: Int
)
