/*
 * Holds one device's settings as a plain data class with generated equality and copy.
 */
package com.zenvolix.xintai.entity

/**
 * Only imei, electric, lat and lon are var; every other field is fixed at construction.
 */
data class VpSeriesDeviceSettings(

    var imei: String?,
    var electric: Int,
    var lat: Double,
    var lon: Double,
    val location: Int,

    val clock: String?,
    val normalButton: String?,
    val updateTime: String?,
    val wdstart: Int,
    val hrtstart: Int,
    val oxstart: Int,
    val profile: Int,
    val stepstart: Int,
    val incomingCallModel: Int,
    val sos: String?,
    val phl: String?,
    val alarm: String?,
    val fallDown: Int,
    val whiteSwitch: Int,
    val sosSms: Int,
    val locationTime: String?
)
