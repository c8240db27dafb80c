/*
 * Carries GPS status, longitude, latitude, time zone and timestamp from the app; toString prints
 * only the coordinates, time zone and timestamp.
 */
package com.evmero.protocol.model.settings

import com.evmero.protocol.model.enums.EGpsStatus

class GpsLatLongSettingFromApp(
    var isReqeustRepo: Boolean,
    var gpsState: EGpsStatus,
    var lonv :Double,
    var latv :Double,
    var timeZone : Short ,
    var Timestamp : Int,
) {
    override fun toString(): String {
        return "GpsLatLongSetting(lonv=$lonv, latv=$latv, timeZone=$timeZone, Timestamp=$Timestamp)"
    }
}
