/*
 * Logs each heart-rate auto-detection switch status from the band, then posts it unchanged to
 * heartAutoSwitch.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

import com.jstudio.jkit.LogKit

/**
 * 心率自动检测开关状态返回
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure7 : K6BleDataResult<K6_DATA_TYPE_HEART_AUTO_SWITCH?> {

    override fun bleDataResult(result: K6_DATA_TYPE_HEART_AUTO_SWITCH?): Boolean {
        LogKit.d("CwBluetoothManager", "心率自动检测开关状态 = $result", true)
        // postValue delivers later on the main thread, so rapid repeats may reach observers only
        // as the latest one.
        CwBluetoothManager.heartAutoSwitch.postValue(result)
        return false
    }
}
