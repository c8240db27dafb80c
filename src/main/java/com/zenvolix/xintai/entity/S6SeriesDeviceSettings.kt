/*
 * Carries one device status snapshot: battery, coordinates, positioning mode and raw text fields
 * for alarms, button and times.
 */
package com.zenvolix.xintai.entity

data class S6SeriesDeviceSettings(
    var imei: String?,
    var electric: Int, // 电量
    var lat: Double,
    var lon: Double,
    val location: Int, // 定位方式
    val clock: String?, // A:1234567+!0010!0101
    val normalButton: String?,
    val updateTime: String?,  //"1501!131047042022"
    var locationTime: String?,
)
