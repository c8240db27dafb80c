/*
 * Receives blood-pressure readings and posts the list, unchanged and unlogged, to
 * CwBluetoothManager.bloodPressureData; null is posted as is.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure16 : K6BleDataResult<ArrayList<K6_DATA_TYPE_REAL_BP>> {
    override fun bleDataResult(result: ArrayList<K6_DATA_TYPE_REAL_BP>?): Boolean {
        CwBluetoothManager.bloodPressureData.postValue(result)
        return false
    }
}
