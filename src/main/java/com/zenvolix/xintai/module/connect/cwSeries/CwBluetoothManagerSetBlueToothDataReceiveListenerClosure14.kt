/*
 * Receives sleep data the SDK has already packaged into one K6_sleepData object, logs it and posts
 * it to CwBluetoothManager.sleepData; the raw K6_Sleep list handler discards its input.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.K6_sleepData
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import com.jstudio.jkit.LogKit

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure14 : K6BleDataResult<K6_sleepData> {
    override fun bleDataResult(k6_sleepData: K6_sleepData?): Boolean {
        LogKit.d("CwBluetoothManager", "睡眠数据,二次封装 = $k6_sleepData", true)
        CwBluetoothManager.sleepData.postValue(k6_sleepData)
        return false
    }
}
