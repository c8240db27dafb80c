package com.zenvolix.xintai.entity

/**
 * A wearer's alert thresholds as the user-config answers carry them; field names are the JSON keys.
 * A switch is 1 when the alert is on.
 */
data class AlertConfig(
    var heartSwitch: Int = 0,
    var heartMin: Int = 0,
    var heartMax: Int = 0,
    var spo2Switch: Int = 0,
    var spo2Min: Double = 0.0,
    var twSwitch: Int = 0,
    var twMin: Double = 0.0,
    var twMax: Double = 0.0,
    var bpSwitch: Int = 0,
    var sbpMax: Int = 0,
    var fenceSwitch: Int = 0,
    var sportSwitch: Int = 0
)
