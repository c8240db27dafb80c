/*
 * Handles the find-phone request by logging a fixed message; the Int payload is ignored and false
 * is returned.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import com.jstudio.jkit.LogKit

/**
 * 查找手机
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure19 : K6BleDataResult<Int?> {
    override fun bleDataResult(integer: Int?): Boolean {
        LogKit.d("CwBluetoothManager", "Find My Phone")
        return false
    }

}
