/*
 * Relays each leak-light test result unchanged to leakLightTestLiveData, null included, and
 * observers receive it on the main thread through postValue.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.k6_DATA_TYPE_LEAK_LIGHT_TEST_DATA
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

// 漏光测试结果
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure34: K6BleDataResult<k6_DATA_TYPE_LEAK_LIGHT_TEST_DATA?> {

    override fun bleDataResult(k6_data_type_leak_light_test_data: k6_DATA_TYPE_LEAK_LIGHT_TEST_DATA?): Boolean {
        CwBluetoothManager.leakLightTestLiveData.postValue(k6_data_type_leak_light_test_data)
        return false
    }
}
