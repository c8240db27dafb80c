/*
 * Receives heart-rate samples sent while a workout is running and passes them on two ways: posted
 * to CwBluetoothManager.heartRate3 and, if a dataCallBack is registered, handed to its
 * updateHeartRate.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import com.jstudio.jkit.LogKit

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure10 : K6BleDataResult<ArrayList<K6_HeartStruct>> {
    override fun bleDataResult(k6_heartStructs: ArrayList<K6_HeartStruct>?): Boolean {
        LogKit.d("CwBluetoothManager", "开启锻炼时会收到心率数据 = $k6_heartStructs", true)
        CwBluetoothManager.heartRate3.postValue(k6_heartStructs)
        // Skipped when no callback is set; a null list still reaches both the post and the
        // callback.
        if (CwBluetoothManager.dataCallBack != null) CwBluetoothManager.dataCallBack!!.updateHeartRate(k6_heartStructs)
        return false
    }
}
