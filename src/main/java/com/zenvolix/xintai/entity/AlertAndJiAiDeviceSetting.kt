/*
 * Bundles an AlertConfig with JiAiSeriesDeviceSettings, held under the property
 * jiAiFSeriesDeviceSettings.
 */
package com.zenvolix.xintai.entity

data class AlertAndJiAiDeviceSetting(
    val alertConfig: AlertConfig,
    val jiAiFSeriesDeviceSettings: JiAiSeriesDeviceSettings
)
