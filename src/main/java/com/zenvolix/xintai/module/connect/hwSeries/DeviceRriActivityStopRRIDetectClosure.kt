/*
 * Listener whose two callbacks only log the status code under the activity's tag and ignore any
 * payload.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.jstudio.jkit.LogKit
import com.altania.iwearkit.data.store.HiRealTimeListener

class DeviceRriActivityStopRRIDetectClosure : HiRealTimeListener {
    override fun onChange(p0: Int, p1: String?) {
        LogKit.v("DeviceRriActivity", "stopRRIDetect onChange p0=$p0")
    }

    override fun onResult(p0: Int) {
        LogKit.v("DeviceRriActivity", "stopRRIDetect onResult p0=$p0")
    }
}
