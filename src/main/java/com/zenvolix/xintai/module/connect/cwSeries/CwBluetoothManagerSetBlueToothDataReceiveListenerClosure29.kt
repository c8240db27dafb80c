/*
 * Receives the device's Bluetooth address and name and only logs them, tagged with the SDK Lg
 * class name for CwBluetoothManager.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.BluetoothData
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import ce.com.cenewbluesdk.uitl.Lg
import com.jstudio.jkit.LogKit

/**
 * 设备名称
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure29 : K6BleDataResult<BluetoothData?> {
    override fun bleDataResult(bluetoothData: BluetoothData?): Boolean {
        // The safe calls keep a null payload from throwing; both parts then print as null.
        LogKit.d(Lg.getClassName(CwBluetoothManager::class.java), "Address:" + bluetoothData?.bleAddress + " Name:" + bluetoothData?.bleName)
        return false
    }

}
