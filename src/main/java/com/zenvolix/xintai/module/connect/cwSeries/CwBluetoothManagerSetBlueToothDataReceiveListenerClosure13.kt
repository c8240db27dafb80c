/*
 * Accepts the raw sleep list but drops it: nothing is stored or logged, and the method returns
 * false.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_Sleep
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult

/**
 * 获取睡眠数据
 */
class CwBluetoothManagerSetBlueToothDataReceiveListenerClosure13 : K6BleDataResult<ArrayList<K6_Sleep>> {
    override fun bleDataResult(k6_sleeps: ArrayList<K6_Sleep>?): Boolean {
        return false
    }
}
