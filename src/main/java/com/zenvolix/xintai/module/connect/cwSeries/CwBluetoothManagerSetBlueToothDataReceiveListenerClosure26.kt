/*
 * Receives the raise-to-wake screen setting, an on/off flag plus start and end hour and minute,
 * and posts the object unchanged, null included, to CwBluetoothManager.brightScreenLiveData.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 设置亮屏
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure26 : K6BleDataResult<K6_DATA_TYPE_HAND_RISE_SWITCH> {
    override fun bleDataResult(data: K6_DATA_TYPE_HAND_RISE_SWITCH?): Boolean {
        data?.onoff
        data?.start_hour
        data?.start_min
        data?.end_hour
        data?.end_min
        CwBluetoothManager.brightScreenLiveData.postValue(data)
        return false
    }

}
