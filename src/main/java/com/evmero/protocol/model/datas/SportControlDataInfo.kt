/*
 * Mutable snapshot of a sport session's control state and live metrics; every field has a default,
 * so a fresh instance reads as no sport, START, not started, normal device and all-zero metrics.
 */
package com.evmero.protocol.model.datas

import com.evmero.protocol.model.enums.ESportType

class SportControlDataInfo {
    var sportType: ESportType = ESportType.NONE
    var opCode: SportOpCode = SportOpCode.START
    var con: Int = 0
    var runState: RunState = RunState.NOT_STARTED
    var deviceState: DeviceState = DeviceState.NORMAL
    var sportDuration: Int = 0
    var distance: Int = 0
    var heartRate: Int = 0
    var calories: Int = 0
    var pace: Int = 0
    var speed: Int = 0
    var isGnssSport: Boolean = false
    var gpsSignal: GpsSignal = GpsSignal.NONE

    /**
     * Prints isGnssSport under the label isGnss; the other labels match their field names.
     */
    override fun toString(): String {
        return "SportControlDataInfo(sportType=$sportType," +
                " opCode=$opCode," +
                " con=$con," +
                " runState=$runState," +
                " deviceState=$deviceState," +
                " sportDuration=$sportDuration," +
                " distance=$distance, heartRate=$heartRate," +
                " calories=$calories, pace=$pace," +
                " speed=$speed, isGnss=$isGnssSport," +
                " gpsSignal=$gpsSignal)"
    }
}
