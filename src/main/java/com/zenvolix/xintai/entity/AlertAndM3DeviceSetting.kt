/*
 * Pairs an AlertConfig with M3SeriesDeviceSettings as one value, compared by both fields.
 */
package com.zenvolix.xintai.entity

data class AlertAndM3DeviceSetting(
    val alertConfig: AlertConfig,
    val m3SeriesDeviceSettings: M3SeriesDeviceSettings
)
