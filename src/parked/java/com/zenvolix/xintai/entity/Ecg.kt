package com.zenvolix.xintai.entity

/**
 * Fields default to empty or zero; ecgResult and isUnlock stay null until set.
 */
class Ecg {

    var duid: String = ""
    var startTime: Long = 0
    var frequency: Int = 0
    var duration: Int = 0
    var originSign: String? = null
    var avgHeartRate: Double = 0.0
    var avgHrv: Double = 0.0
    var avgQt: Double = 0.0
    var ecgResult: Int? = null

    var isUnlock:Int? = null

}
