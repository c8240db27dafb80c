package com.zenvolix.xintai.entity.device

import com.zenvolix.xintai.entity.iw36AlertConfigCommand
import com.zenvolix.xintai.entity.iw36UploadConfigCommand

/**
 * The wearer's device config from /user/config/query, with the status fields (phl, sos, position,
 * battery, update time) that DeviceRepository copies in from /device/getByUuid. oxstart is the
 * SpO2 auto-measure interval in seconds, 0 when off; so are the other *start intervals (hrtstart
 * heart rate, wdstart temperature, bldstart blood pressure, ppgstart PPG, hrvstart HRV), as in
 * IW36SeriesDeviceSettings. The alert switches and bounds are those of AlertConfig.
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
    var locationTime: String? = null,
    var hrtstart: Int = 0,
    var wdstart: Int = 0,
    var bldstart: Int = 0,
    var ppgstart: Int = 0,
    var hrvstart: Int = 0,
    var reportInterval: Int = 0,
    var location: Int = 0,
    var sleepSwitch: String? = null,
    var sleepTimeStart: String? = null,
    var sleepTimeEnd: String? = null,
    var fallDown: Int = 0,
    var fallSensitive: Int = 0,
    var remind3: String? = null,
    var heartSwitch: Int = 0,
    var heartMin: Float = 0f,
    var heartMax: Float = 0f,
    var spo2Switch: Int = 0,
    var twSwitch: Int = 0,
    var twMin: Double = 0.0,
    var twMax: Double = 0.0,
    var bpSwitch: Int = 0,
    var sbpMax: Float = 0f,
    var fenceSwitch: Int = 0,
    var sportSwitch: Int = 0
) {
    /** The blood-pressure alert's systolic upper bound, stored as sbpMax. */
    var bsMax: Int
        get() = sbpMax.toInt()
        set(value) {
            sbpMax = value.toFloat()
        }

    fun toIW36AlertConfigCommand(): Array<String> = iw36AlertConfigCommand(
        heartSwitch, heartMin.toInt(), heartMax.toInt(), spo2Switch, spo2Min, twSwitch, twMin, twMax, bpSwitch, sbpMax.toInt()
    )

    fun toIW36UploadConfigCommand(): Array<String> = iw36UploadConfigCommand(
        reportInterval, hrtstart, oxstart, wdstart, location, ppgstart, hrvstart, sleepSwitch, sleepTimeStart, sleepTimeEnd
    )
}
