/*
 * Listener used when stopping RRI detection; it only logs each change and the result code and has
 * no other effect.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.tools.AppLogger
import com.altania.iwearkit.data.store.HiRealTimeListener

class StopRriListener : HiRealTimeListener {
    override fun onChange(p0: Int, p1: String?) {
        AppLogger.log("DeviceRriActivity", "stopRRIDetect onChange p0=$p0")
    }

    override fun onResult(p0: Int) {
        AppLogger.log("DeviceRriActivity", "stopRRIDetect onResult p0=$p0")
    }
}
