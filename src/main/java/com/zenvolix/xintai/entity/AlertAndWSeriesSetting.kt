/*
 * Pairs an AlertConfig with a WSeriesDeviceSetting so both travel as one immutable value.
 */
package com.zenvolix.xintai.entity

data class AlertAndWSeriesSetting(
    val alertConfig: AlertConfig,
    val wSeriesSetting: WSeriesDeviceSetting
)
