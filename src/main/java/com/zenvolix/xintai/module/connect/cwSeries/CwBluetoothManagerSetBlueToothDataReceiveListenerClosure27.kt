/*
 * Receives the device's feature-support flags (contacts, blood oxygen, blood pressure, weather,
 * games, HRV, gestures and others) and posts the whole object unchanged to
 * CwBluetoothManager.controlLiveData; no flag is copied out or acted on here.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * app获取功能控制
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure27 : K6BleDataResult<K6_DATA_TYPE_FUNCTION_CONTROL?> {
    override fun bleDataResult(data: K6_DATA_TYPE_FUNCTION_CONTROL?): Boolean {
        data?.isHasContacts
        data?.isHasO2
        data?.isHasBp
        data?.isHasWomanStage
        data?.isBtedr_call
        data?.isHasWeatherNow
        data?.isHr_measure_button
        data?.isHasGame
        data?.isHasHrvSupported
        data?.isHasGestureSupported
        CwBluetoothManager.controlLiveData.postValue(data)
        return false
    }

}
