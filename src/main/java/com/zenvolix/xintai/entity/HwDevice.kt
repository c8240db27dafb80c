/*
 * Immutable record of a device's name, MAC address and signal-strength (RSSI) reading.
 */
package com.zenvolix.xintai.entity

data class HwDevice(
    val deviceName: String,
    val mac: String,
    val rssi: Int
)
