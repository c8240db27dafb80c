/*
 * Pairs an AlertConfig with AtSeriesDeviceSettings; neither may be null.
 */
package com.zenvolix.xintai.entity

data class AlertAndAtDeviceSetting(
        val alertConfig: AlertConfig,
        val atSeriesDeviceSettings: AtSeriesDeviceSettings
)
