/*
 * Mutable holder for one GNSS fix with state, signal strength, longitude, latitude and an integer
 * altitude. The no-argument constructor keeps the defaults of UNKNOWN state, rssi -128 and zero
 * coordinates, while the full constructor sets every field.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.EGNSSState

class GnssLocationData {
    var state: EGNSSState = EGNSSState.UNKNOWN // 定位状态未知
    var rssi: Int = -128
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var altitude: Int = 0

    constructor()

    constructor(
        state: EGNSSState,
        rssi: Int,
        longitude: Double,
        latitude: Double,
        altitude: Int,
    ) {
        this.state = state; // 定位状态
        this.rssi = rssi; // 信号强度
        this.longitude = longitude; // 经度
        this.latitude = latitude; // 纬度
        this.altitude = altitude; // 海拔高度
    }

    override fun toString(): String {
        // The label printed here is GNSSSafetyProtectionData, not the class name.
        return "GNSSSafetyProtectionData(" +
                "state=$state, " +
                "rssi=$rssi, " +
                "longitude=$longitude, " +
                "latitude=$latitude, " +
                "altitude=$altitude" +
                ")"
    }
}
