/*
 * Pairs an AlertConfig with VpSeriesDeviceSettings so both travel as one immutable value.
 */
package com.zenvolix.xintai.entity

data class AlertAndVpDeviceSetting(
    val alertConfig: AlertConfig,
    val vpSeriesDeviceSettings: VpSeriesDeviceSettings
)
