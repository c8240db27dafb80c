package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 设置表盘更新提示
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure30 : K6BleDataResult<Int?> {
    override fun bleDataResult(integer: Int?): Boolean {
        // The value is not used either way; the handler always returns false.
        if (integer != 3) {
            integer?.toInt()
        }
        return false
    }

}
