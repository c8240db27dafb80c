/*
 * Holds one device's settings and location fields as a flat record built from JSON by Gson, where
 * five capitalized keys map to fields through SerializedName and the other keys match by field
 * name under Gson's default naming.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality, hashCode and copy cover every constructor field; functionList is
 * read-only, while all the other fields can be changed after parsing.
 */
data class M3SeriesDeviceSettings(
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
    var wifiName: String?,
    var wifiPassword: String?,
    var phl: String?,
    var updateTime: String?,
    @SerializedName("City")
    var city: String?,
    @SerializedName("GuarderA")
    var guarderA: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("Str")
    var street: String?,
    @SerializedName("UT")
    var lastLocateTime: String?,
    var locationTime: String?
)
