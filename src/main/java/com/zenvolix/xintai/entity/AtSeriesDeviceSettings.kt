/*
 * Holds a device's settings as one mutable record; only functionList is fixed after construction,
 * and no field has a default, so every value must be given.
 */
package com.zenvolix.xintai.entity

data class AtSeriesDeviceSettings(
    val functionList: Int,
    var bldstart: Int,
    var bootoff: String?,
    var center: String?,
    var electric: Int,
    var fallDown: Int,
    var hrtstart: Int,
    var imei: String?,
    var lat: Double,
    var location: Int,
    var lon: Double,
    var lowbat: Int,
    var oxstart: Int,
    var pedo: Int,
    var profile: Int,
    var remind: String?,
    var remind3: String?,
    var remindChHome: String?,
    var remindChMedicine: String?,
    var remindChRest: String?,
    var remindTag: String?,
    var remove: Int,
    var removeSms: Int,
    var shake: Int,
    var sos: String?,
    var sosSms: Int,
    var wdstart: Int,
    var sedentary: String,
    var wifiName:String?,
    var wifiPassword:String?,
    var phl:String?,
    var updateTime: String?
)
