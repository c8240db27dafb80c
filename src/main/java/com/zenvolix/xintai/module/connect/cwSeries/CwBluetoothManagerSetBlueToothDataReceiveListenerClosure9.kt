/*
 * Logs each batch of automatic heart-rate readings from the band and posts the whole list, or
 * null, unchanged to heartRate2.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

import com.jstudio.jkit.LogKit

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure9: K6BleDataResult<java.util.ArrayList<K6_HeartStruct>?> {

    override fun bleDataResult(results: java.util.ArrayList<K6_HeartStruct>?): Boolean {
        LogKit.d("CwBluetoothManager", "自动心率检测数据 = $results", true)
        CwBluetoothManager.heartRate2.postValue(results)
        return false
    }
}
