/*
 * Holds one device's identity and connection details as immutable string fields.
 */
package com.zenvolix.xintai.entity

data class HwDeviceConnect(
    val deviceId: String,
    val deviceName: String,
    val mac: String,
    val sn: String,
    val connectionStatus: String,
    val softwareVersion: String
)
