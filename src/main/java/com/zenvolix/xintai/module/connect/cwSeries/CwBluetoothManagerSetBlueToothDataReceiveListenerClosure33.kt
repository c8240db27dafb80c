/*
 * Reacts to a live sleep-detection result by posting 0 to sleepMonitorLiveData, and the received
 * value itself is not read here.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

// 睡眠检测实时结果
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure33: K6BleDataResult<Int?> {

    override fun bleDataResult(k6_data_type_sleep_data_now: Int?): Boolean {
        CwBluetoothManager.sleepMonitorLiveData.postValue(0)
        return false
    }
}
