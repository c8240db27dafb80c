/*
 * Pairs an AlertConfig with KSeriesDeviceSettings as one value, compared by both fields.
 */
package com.zenvolix.xintai.entity

data class AlertAndKDeviceSetting(
    val alertConfig: AlertConfig,
    val kSeriesDeviceSettings: KSeriesDeviceSettings
)
