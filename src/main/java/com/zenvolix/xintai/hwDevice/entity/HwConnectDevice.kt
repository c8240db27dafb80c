package com.zenvolix.xintai.hwDevice.entity

/**
 * Connected device snapshot; identity fields may be null, connection state is a raw Int.
 */
data class HwConnectDevice(
    //mac地址
    val DeviceMac: String?,
    //流水号
    val DeviceSn: String?,
    //设备名称
    val DeviceName: String?,
    //软件版本
    val SoftVersion: String?,
    //连接状态
    val DeviceConnectState: Int
)
