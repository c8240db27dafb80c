/*
 * Receives the sedentary-reminder setting, with its switch flag and repeat fields, and posts the
 * whole object unchanged to CwBluetoothManager.sittingLiveData.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 久坐提醒
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure24 : K6BleDataResult<K6_SittingRemind> {
    override fun bleDataResult(data: K6_SittingRemind?): Boolean {
        data?.switch_flag
        data?.repeat
        CwBluetoothManager.sittingLiveData.postValue(data)
        return false
    }

}
