package com.zenvolix.xintai.entity.device

/**
 * 绑定的设备
 */
data class BindDevice(
    val deviceName: String?,
    val iconPath: String?,
    val imei: String?,
    val picturePath: String?,
    val deviceType: Int
)
