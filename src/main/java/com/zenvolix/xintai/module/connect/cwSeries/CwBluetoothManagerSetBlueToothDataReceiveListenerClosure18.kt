/*
 * Reacts to the camera command from the device by logging only; nothing is posted to the manager.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import com.jstudio.jkit.LogKit

/**
 * 拍照设置
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure18 : K6BleDataResult<Int?> {
    override fun bleDataResult(integer: Int?): Boolean {
        // Only 1 logs as open/take photo; 0, any other number and null all fall into the close
        // branch.
        if (integer == 1) { //1拍照
            LogKit.d("CwBluetoothManager", "open/Take photo")
        } else {
            LogKit.d("CwBluetoothManager", "close")
        }
        return false
    }

}
