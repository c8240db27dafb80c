/*
 * Pairs an AlertConfig with H102CSeriesDeviceSettings as one value, compared by both fields.
 */
package com.zenvolix.xintai.entity

data class AlertAndH102CDeviceSetting(
    val alertConfig: AlertConfig,
    val h102CSeriesDeviceSettings: H102CSeriesDeviceSettings
)
