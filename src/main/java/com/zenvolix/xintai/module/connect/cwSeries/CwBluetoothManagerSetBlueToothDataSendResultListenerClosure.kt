/*
 * Maps the band's send result to a boolean on delContactLiveData. Only a result of exactly 1 posts
 * true, while null, 0 or any other code posts false.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

class CwBluetoothManagerSetBlueToothDataSendResultListenerClosure: K6BleDataResult<Int?> {

    override fun bleDataResult(integer: Int?): Boolean {
        if (integer != null && integer == 1) {
            CwBluetoothManager.delContactLiveData.postValue(true)
        } else {
            CwBluetoothManager.delContactLiveData.postValue(false)
        }
        return false
    }
}
