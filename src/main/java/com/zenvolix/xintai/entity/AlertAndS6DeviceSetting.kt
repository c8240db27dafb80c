/*
 * Pairs an AlertConfig with S6SeriesDeviceSettings as one value, compared by both fields.
 */
package com.zenvolix.xintai.entity

data class AlertAndS6DeviceSetting(
    val alertConfig: AlertConfig,
    val s6SeriesDeviceSettings: S6SeriesDeviceSettings
)
