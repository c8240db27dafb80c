/*
 * Pairs an AlertConfig with TwSeriesDeviceSettings so both travel as one immutable value.
 */
package com.zenvolix.xintai.entity

data class AlertAndTwDeviceSetting(
    val alertConfig: AlertConfig,
    val twSeriesDeviceSettings: TwSeriesDeviceSettings
)
