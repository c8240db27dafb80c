/*
 * Accepts the app sport structure and ignores it; nothing is logged or posted, and the method
 * returns false.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure28 : K6BleDataResult<K6_SEND_APP_SPORT_STRUCT> {
    override fun bleDataResult(k6_send_app_sport_struct: K6_SEND_APP_SPORT_STRUCT?): Boolean {
        return false
    }

}
