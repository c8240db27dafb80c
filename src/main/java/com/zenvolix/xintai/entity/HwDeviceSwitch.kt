/*
 * Holds a device switch title; status defaults to 1 when omitted.
 */
package com.zenvolix.xintai.entity

data class HwDeviceSwitch(
    val title: String,
    val status: Int = 1,
)
