/*
 * Receives blood-oxygen readings as a list, logs them and posts the list unchanged to
 * CwBluetoothManager.bloodOxygenData.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import com.jstudio.jkit.LogKit

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure15 : K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_O2>> {
    /**
     * A null list is logged as null and posted as is.
     */
    override fun bleDataResult(result: ArrayList<K6_DATA_TYPE_REAL_O2>?): Boolean {
        LogKit.d("CwBluetoothManager", "血氧数据 = $result", true)
        CwBluetoothManager.bloodOxygenData.postValue(result)

        return false
    }
}
