/*
 * Receives watch-face info and posts it unchanged, null included, to
 * CwBluetoothManager.watchFaceInfo without logging.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure3 : K6BleDataResult<K6_DATA_TYPE_WATCH_FACE_INFO> {
    override fun bleDataResult(result: K6_DATA_TYPE_WATCH_FACE_INFO?): Boolean {
        CwBluetoothManager.watchFaceInfo.postValue(result)
        return false
    }

}
