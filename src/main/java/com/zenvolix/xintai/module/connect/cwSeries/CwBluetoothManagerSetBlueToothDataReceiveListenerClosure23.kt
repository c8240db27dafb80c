/*
 * Receives the drink-reminder setting and posts it unchanged, null included, to
 * CwBluetoothManager.drinkAlarmLiveData; nothing is logged.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 喝水提示
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure23 : K6BleDataResult<K6_DATA_TYPE_DRINK_ALARM> {
    override fun bleDataResult(data: K6_DATA_TYPE_DRINK_ALARM?): Boolean {
        CwBluetoothManager.drinkAlarmLiveData.postValue(data)
        return false
    }

}
