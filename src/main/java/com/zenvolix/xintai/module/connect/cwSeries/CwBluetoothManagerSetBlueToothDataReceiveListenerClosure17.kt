/*
 * Receives a heart-rate control record and posts it to CwBluetoothManager.heartRate1, apart from
 * the workout heart-rate list that goes to heartRate3.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 心率
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure17 : K6BleDataResult<K6_DATA_TYPE_HR_CONTROL?> {
    override fun bleDataResult(result: K6_DATA_TYPE_HR_CONTROL?): Boolean {
        CwBluetoothManager.heartRate1.postValue(result)
        return false
    }
}
