/*
 * Handles connection-state reports from the bracelet SDK: logs the status, confirms pairing to the
 * BluetoothHelper singleton when connected, then posts the status to
 * CwBluetoothManager.connectStatus.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper
import com.jstudio.jkit.LogKit

class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure : K6BleDataResult<Int?> {
    override fun bleDataResult(status: Int?): Boolean {
        LogKit.d("CwBluetoothManager", "连接状态 = $status (0断连 1已连接 2连接中)", true)
        // Per the log legend 1 means connected; 0 (disconnected), 2 (connecting) and null skip the
        // pairing call but are still posted.
        if (status == 1) { //连接状态
            BluetoothHelper.getInstance().devicePairFinish(1)
        }
        CwBluetoothManager.connectStatus.postValue(status)
        return false
    }

}
