/*
 * Forwards each OTA file transfer progress value unchanged to CwBluetoothManager.otaFileProgress
 * through postValue, null included.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure6: K6BleDataResult<Int?> {

    override fun bleDataResult(integer: Int?): Boolean {
        CwBluetoothManager.otaFileProgress.postValue(integer)
        return false
    }
}
