/*
 * Handles one live motion record from the band. It stores the record through
 * CwBluetoothManager.saveData when present, then publishes it to gSensorLiveData and the optional
 * dataCallBack, so observers see each record only after it is saved.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.k6_DATA_TYPE_MOTION_DATA
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

//  实时运动数据
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure31: K6BleDataResult<k6_DATA_TYPE_MOTION_DATA?> {

    override fun bleDataResult(k6_data_type_motion_data: k6_DATA_TYPE_MOTION_DATA?): Boolean {
        k6_data_type_motion_data?.let { data -> CwBluetoothManager.saveData(data)  }
        CwBluetoothManager.gSensorLiveData.postValue(k6_data_type_motion_data)
        CwBluetoothManager.dataCallBack?.let { it.updateMotion(k6_data_type_motion_data) }
        return false
    }
}
