package com.zenvolix.xintai.entity

/**
 * The /user/info/getBasic answer: body measures and daily goals; field names are the JSON keys.
 * targetFlag is 1 once the user has set goals. sleepTarget is in minutes, calorieTarget in calories,
 * distanceTarget in metres.
 */
data class UserBasicInfo(
    var uid: String? = null,
    var sex: Int? = null,
    var height: Double = 0.0,
    var weight: Double = 0.0,
    var m62: Double = 0.0,
    var targetFlag: Int = 0,
    var stepTarget: Int = 0,
    var sleepTarget: Int = 0,
    var calorieTarget: Int = 0,
    var distanceTarget: Int = 0
)
