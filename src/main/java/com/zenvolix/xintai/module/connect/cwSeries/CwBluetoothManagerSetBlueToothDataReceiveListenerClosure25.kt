/*
 * Receives the do-not-disturb summary, which carries a switch and a list, and posts the object
 * unchanged, null included, to CwBluetoothManager.noDisturbLiveData.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6NoDisturbSummary
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 设置免打扰
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure25 : K6BleDataResult<K6NoDisturbSummary> {
    override fun bleDataResult(k6NoDisturbSummary: K6NoDisturbSummary?): Boolean {
        k6NoDisturbSummary?.swit
        k6NoDisturbSummary?.list
        CwBluetoothManager.noDisturbLiveData.postValue(k6NoDisturbSummary)
        return false
    }

}
