/*
 * Turns the SDK connect callbacks into a suspended Boolean: onConnect resumes with true, while
 * onDisconnect and onConnectFailed resume with false. Each callback then removes this listener
 * from yakService.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.lannozo.yak.sdk.listener.ConnectorListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class YakSeriesBleServiceConnectDeviceClosure2x1 internal constructor(private val continuation: Continuation<Boolean>) : ConnectorListener {

    override fun onConnect() {
        continuation.resume(true)
        YakSeriesBleService.yakService?.removeConnectListener(this)
    }

    override fun onDisconnect() {
        continuation.resume(false)
        YakSeriesBleService.yakService?.removeConnectListener(this)
    }

    /**
     * The failure code p0 is not used.
     */
    override fun onConnectFailed(p0: Int) {
        continuation.resume(false)
        YakSeriesBleService.yakService?.removeConnectListener(this)
    }
}
