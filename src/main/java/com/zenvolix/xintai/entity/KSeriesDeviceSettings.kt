/*
 * Holds one K-series device's settings and status as a flat record that Gson maps to and from
 * JSON. Most JSON keys match the property names, while five capitalized keys are mapped by
 * annotation.
 */
package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName

/**
 * Only functionList is read-only; every other property is a var, so settings can be changed in
 * place. JSON key Str fills street and UT fills lastLocateTime. Renaming an annotated property
 * keeps its JSON key, but renaming any other property changes the key that Gson expects.
 */
data class KSeriesDeviceSettings (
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
        var removeSms: Int,  //是否短信发送
        var shake: Int,
        var sos: String?,
        var sosSms: Int,  //是否短信发送
        var wdstart: Int,
        var sedentary: String,
        var wifiName: String?,
        var wifiPassword: String?,
        var phl: String?,
        var updateTime : String?,
        @SerializedName(value = "City")
        var city: String?,
        @SerializedName(value = "GuarderA")
        var guarderA: String?,
        @SerializedName(value = "Name")
        var name: String?,
        @SerializedName(value = "Str")
        var street: String?,
        @SerializedName(value = "UT")
        var lastLocateTime: String?,
        var locationTime: String?,
)
