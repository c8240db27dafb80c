package com.zenvolix.xintai.entity

/**
 * 绑定设备
 */
data class BindDevice(
    val deviceName: String?,
    val iconPath: String?,
    val imei: String?,
    val picturePath: String?,
    val deviceType: Int
)
