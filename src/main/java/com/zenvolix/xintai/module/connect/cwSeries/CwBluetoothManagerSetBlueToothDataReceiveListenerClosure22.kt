/*
 * Receives the measurement target-alarm setting and posts it unchanged, null included, to
 * CwBluetoothManager.targetAlarmLiveData.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 测量告警
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure22 : K6BleDataResult<K6_DATA_TYPE_TARGET_ALARM> {
    override fun bleDataResult(data: K6_DATA_TYPE_TARGET_ALARM?): Boolean {
        CwBluetoothManager.targetAlarmLiveData.postValue(data)
        return false
    }

}
