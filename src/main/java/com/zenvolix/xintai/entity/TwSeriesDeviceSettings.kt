package com.zenvolix.xintai.entity

/**
 * Only imei, electric, lat and lon are var, so those can be changed in place; the other settings
 * are fixed once the object is built.
 */
data class TwSeriesDeviceSettings(
    var imei: String?,
    var electric: Int,
    var lat: Double,
    var lon: Double,
    val location: Int,
    val clock: String?,
    val normalButton: String?,
    val updateTime: String?,
    val wdstart: Int, // 温度开关
    val hrtstart: Int, // 心率开关
    val oxstart: Int, // 血氧开关
    val profile: Int, // 用户模式 普通用户0 老人1, 儿童2

    val stepstart: Int, // 步数开关
    val incomingCallModel: Int, // 来电接听模式
    val sos: String?, // sos电话号码
    val phl: String?, //接听电话号码
    val alarm: String?, // 闹钟设置
    val fallDown: Int, //  跌倒检测开关
    val whiteSwitch: Int, // 夜间模式开关
    val sosSms: Int, // SOS发短信模式开关
    val locationTime: String?
)
