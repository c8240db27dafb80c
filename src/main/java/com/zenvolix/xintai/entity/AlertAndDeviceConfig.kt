/*
 * Pairs an AlertConfig with FSeriesDeviceSettings so both travel as one immutable value.
 */
package com.zenvolix.xintai.entity

data class AlertAndDeviceConfig(
    val alertConfig: AlertConfig,
    val fSeriesDeviceSettings: FSeriesDeviceSettings
)
