/*
 * Holds a connected device's mac, serial, name, software version and connection state.
 */
package com.zenvolix.xintai.entity

data class HwConnectDevice(
    val DeviceMac: String?,
    val DeviceSn: String?,
    val DeviceName: String?,
    val SoftVersion: String?,
    val DeviceConnectState: Int,
)
