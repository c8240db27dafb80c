package com.zenvolix.xintai.entity.device

/**
 * The wearer's device config from /user/config/query, with the status fields (phl, sos, position,
 * battery, update time) that DeviceRepository copies in from /device/getByUuid. oxstart is the
 * SpO2 auto-measure interval in seconds, 0 when off.
 */
data class AlertDeviceData(
    var imei: String? = null,
    var spo2Min: Double = 0.0,
    var oxstart: Int = 0,
    var phl: String? = null,
    var sos: String? = null,
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var electric: Int = 0,
    var updateTime: String? = null,
    var locationTime: String? = null
)
