/*
 * Pairs an AlertConfig with N126SeriesDeviceSettings as one value, compared by both fields.
 */
package com.zenvolix.xintai.entity

data class AlertAndN126DeviceSetting(
    val alertConfig: AlertConfig,
    val n126SeriesDeviceSettings: N126SeriesDeviceSettings
)
