/*
 * Receives device info, posts it to CwBluetoothManager.equipmentInfo and stores its customer_id as
 * a string in CwConstant.customId.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import com.jstudio.jkit.LogKit

/**
 * 获取手环设备信息
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure20 : K6BleDataResult<K6_DevInfoStruct?> {
    override fun bleDataResult(devInfoStruct: K6_DevInfoStruct?): Boolean {
        LogKit.d("CwBluetoothManager", "设备信息 = $devInfoStruct", true)
        CwBluetoothManager.equipmentInfo.postValue(devInfoStruct)
        // With a null struct the safe call yields null, and null.toString() gives the text "null",
        // so customId is overwritten with "null" instead of staying unchanged.
        CwConstant.customId = devInfoStruct?.customer_id.toString() + ""
        return false
    }

}
