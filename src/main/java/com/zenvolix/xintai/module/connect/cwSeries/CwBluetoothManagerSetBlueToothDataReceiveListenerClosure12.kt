/*
 * Receives mixed sport records and posts the list, null included, straight to
 * CwBluetoothManager.mixSportData with no logging or filtering.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 获取运动数据
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure12 : K6BleDataResult<ArrayList<K6_Mix_sport_Struct>> {
    override fun bleDataResult(k6_mix_sport_structs: ArrayList<K6_Mix_sport_Struct>?): Boolean {
        CwBluetoothManager.mixSportData.postValue(k6_mix_sport_structs)
        return false
    }
}
