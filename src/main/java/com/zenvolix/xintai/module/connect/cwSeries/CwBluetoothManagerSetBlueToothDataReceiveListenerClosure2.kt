/*
 * Receives the pair status as an Int, logs it and posts it to
 * CwBluetoothManager.pairFinishLiveData without interpreting the value.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import com.jstudio.jkit.LogKit

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure2 : K6BleDataResult<Int?> {
    override fun bleDataResult(k6_pairStruct: Int?): Boolean {
        LogKit.d("CwBluetoothManager", "配对状态 = $k6_pairStruct", true)
        CwBluetoothManager.pairFinishLiveData.postValue(k6_pairStruct)
        return false
    }

}
