/*
 * Forwards each progress value from the band unchanged to CwBluetoothManager.progress through
 * postValue, null included.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure5: K6BleDataResult<Int?> {

    override fun bleDataResult(integer: Int?): Boolean {
        CwBluetoothManager.progress.postValue(integer)
        return false
    }
}
