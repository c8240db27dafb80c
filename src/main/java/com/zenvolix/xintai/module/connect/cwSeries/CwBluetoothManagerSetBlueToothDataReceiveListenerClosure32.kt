/*
 * Fans each battery report out to three places: CwBluetoothManager.batteryLiveData,
 * BaseService.liveDeviceBattery and the optional dataCallBack.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_BATTERY_INFO
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

import com.zenvolix.xintai.module.connect.BaseService

// 手环电量
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure32: K6BleDataResult<K6_DATA_TYPE_BATTERY_INFO?> {

    override fun bleDataResult(k6_data_battery: K6_DATA_TYPE_BATTERY_INFO?): Boolean {
        CwBluetoothManager.batteryLiveData.postValue(k6_data_battery)
        // Falls back to 0 when either the report or its battery field is null, so this stream
        // never receives null.
        BaseService.liveDeviceBattery.postValue(k6_data_battery?.battery?:0)
        CwBluetoothManager.dataCallBack?.let { it.updateBattery(k6_data_battery?.battery) }
        return false
    }
}
