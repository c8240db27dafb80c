/*
 * Holds mutable fields with no logic of its own; imei, phl, sos, updateTime and the three sleep
 * fields may be null, and only locationTime has a default, so callers may omit it.
 */
package com.zenvolix.xintai.entity

data class JiAiSeriesDeviceSettings(
    var bldstart: Int,
    var hrstart: Int,
    var wdstart: Int,
    var imei: String?,
    var electric: Int,
    var lat: Double,
    var location: Int,
    var lon: Double,
    var remind2: String,
    var phl: String?,
    var sos: String?,
    var white: Int,
    var workMode: Int,
    var fallDown: Int,
    var fallSensitive: Int,
    var updateTime: String?,
    var sleepTimeStart: String?,
    var sleepTimeEnd: String?,
    var sleepSwitch: String?,
    var gpsswitch: Int,
    var calibrateSbp: Double,
    var calibrateDbp: Double,
    var rristart: Int,
    var locationTime: String? = null,
)
