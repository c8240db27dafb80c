/*
 * Receives sport records, posts the batch to CwBluetoothManager.sportData and appends it to the
 * accumulating CwBluetoothManager.sportList.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_Sport
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import com.jstudio.jkit.LogKit

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure11 : K6BleDataResult<ArrayList<K6_Sport>> {
    override fun bleDataResult(k6_sports: ArrayList<K6_Sport>?): Boolean {
        LogKit.d("CwBluetoothManager", "运动数据 = $k6_sports", true)
        CwBluetoothManager.sportData.postValue(k6_sports)
        // sportList grows with every batch and is not cleared here; a null batch throws at the
        // non-null assertion, after the post has already run.
        CwBluetoothManager.sportList.addAll(k6_sports!!)
        return false
    }
}
