/*
 * Holds one user's configuration record as a data class of switch flags stored as Ints, paired min
 * and max bounds, other Int settings, and creation and update times kept as Strings alongside user
 * uids and a version.
 */
package com.zenvolix.xintai.entity

/**
 * Every parameter is non-null and has no default, so all must be supplied at construction. Only
 * hrvSwitch is a val, so it changes only through copy. twMax is a Double while twMin is an Int.
 */
data class YzUserConfig(
    var bluetoothReminderSwitch: Int,
    var bpSwitch: Int,
    var createTime: String,
    var createUserUid: String,
    var dbpMax: Int,
    var dbpMin: Int,
    var fenceSwitch: Int,
    var heartMax: Int,
    var heartMin: Int,
    var heartRateSwitch: Int,
    var heartSwitch: Int,
    var id: Int,
    var movementDistance: Int,
    var movementDistanceSwitch: Int,
    var restHeart: Int,
    var restHeartMax: Int,
    var restHeartMeasureMode: Int,
    var restHeartMin: Int,
    var restHeartSwitch: Int,
    var sbpMax: Int,
    var sbpMin: Int,
    var sedentarySwitch: Int,
    var sleep: Int,
    var sleepSwitch: Int,
    var spo2MeasureSwitch: Int,
    var stressMeasureSwitch: Int,
    var hwHealthSwitch: Int,
    var spo2Min: Int,
    var spo2Switch: Int,
    var stepNumber: Int,
    var stepNumberSwitch: Int,
    var turnLightSwitch: Int,
    var twMax: Double,
    var twMin: Int,
    var twSwitch: Int,
    val hrvSwitch: Int,
    var sleepHeartRateHigh: Int,
    var sleepHeartRateLow: Int,
    var sleepSpo2Low : Int,
    var uid: String,
    var updateTime: String,
    var updateUserUid: String,
    var version: Int
)
