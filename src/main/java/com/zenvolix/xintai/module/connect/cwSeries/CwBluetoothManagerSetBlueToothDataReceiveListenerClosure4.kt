/*
 * Turns the band's watch-face-start reply into a yes/no on supportAccelerateTransmit, where a
 * reply that did not time out means fast transfer is supported.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_START
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 回调手环 是否支持快传
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure4: K6BleDataResult<K6_DATA_TYPE_WATCH_FACE_START?> {

    override fun bleDataResult(k6_data_type_watch_face_start: K6_DATA_TYPE_WATCH_FACE_START?): Boolean {
        // For example, isTimeOut false posts true and isTimeOut true posts false.
        if (!k6_data_type_watch_face_start!!.isTimeOut) {
            CwBluetoothManager.supportAccelerateTransmit.postValue(true)
        } else {
            CwBluetoothManager.supportAccelerateTransmit.postValue(false)
        }
        return false
    }
}
