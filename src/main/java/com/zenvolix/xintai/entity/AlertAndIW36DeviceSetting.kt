/*
 * Bundles an AlertConfig with IW36SeriesDeviceSettings into one immutable value.
 */
package com.zenvolix.xintai.entity

data class AlertAndIW36DeviceSetting(
    val alertConfig: AlertConfig,
    val iW36SeriesDeviceSettings: IW36SeriesDeviceSettings
)
