/*
 * Turns an SDK scan into a suspended Boolean. A device whose name contains "YWK" and whose address
 * equals macAddress stops the scan and resumes with true. If the search stops first, it resumes
 * with false.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.bean.SearchResultBean
import com.lannozo.yak.sdk.listener.SearchListener

import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class YakSeriesBleServiceFindDeviceByMacClosure2x1 internal constructor(private val macAddress: String, private val continuation: Continuation<Boolean>, private val isResumed: AtomicReference<Boolean?>) : SearchListener {

    override fun onDeviceFounded(bean: SearchResultBean?) {
        if (bean == null) return
        // 蓝牙过滤规则
        val match = bean.name.contains("YWK")
        if (match.not())
            return
        if (bean.address == macAddress) {
            // The shared isResumed flag lets only the first of these paths resume the
            // continuation.
            if (isResumed.getAndSet(true) == true) return
            YakSeriesBleService.yakService?.stopScan()
            continuation.resume(true)
        }
    }

    override fun onSearchStopped() {// 未找到设备时以 false 恢复
        if (isResumed.getAndSet(true) != true)
            continuation.resume(false)
    }
}
