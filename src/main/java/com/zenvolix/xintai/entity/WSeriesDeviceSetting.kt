/*
 * Holds one device's settings as mutable properties, with equals, hashCode, copy and toString
 * generated from every constructor parameter.
 */
package com.zenvolix.xintai.entity

/**
 * No parameter has a default, so each of the values must be supplied when constructing; only the
 * String fields accept null.
 */
data class WSeriesDeviceSetting(
    var imei: String?,
    var lat: Double,
    var lon: Double,
    var fallDown: Int,
    var profile: Int,
    var location: Int,
    var gpsswitch: Int,
    var twSwitch: Int,
    var wdstart: Int,
    var heartSwitch: Int,
    var hrtstart: Int,
    var bpSwitch: Int,
    var bldstart: Int,
    var spo2Switch: Int,
    var oxstart: Int,
    var sleepSwitch: String?,
    var sleepTimeStart: String?,
    var sleepTimeEnd: String?,
    var sosSms: Int,
    var fenceSwitch: Int,
    var pedo: Int,
    var lowbatThreshold: Int,
    var electric: Int,
    var phl: String?,
    var updateTime: String?
){
}
