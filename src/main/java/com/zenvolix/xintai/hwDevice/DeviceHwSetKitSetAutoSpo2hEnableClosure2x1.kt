/*
 * Resumes a coroutine that is waiting on the auto SpO2 switch setting once the device reports
 * back. The reply is logged first, then the code and data text are returned.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 血氧自动测量回调
 */
internal class DeviceHwSetKitSetAutoSpo2hEnableClosure2x1(
    private val enable: Boolean,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    /**
     * Logging comes before resume, so the log entry is written before the caller continues.
     */
    override fun onResult(code: Int, data: Any?) {
        // Holds the requested enable value so the log line names the state that was sent.
        val tip = "血氧自动测量开关 $enable"
        if (DeviceHwSetKit.getFlagToMsg(code).first)
            LogKit.d("DeviceHwSetKit",
                "回调 $tip ←|→  code:${code} msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${data}",
                true
            )
        else
            LogKit.e("DeviceHwSetKit",
                "回调 $tip ←|→  code:${code} msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${data}",
                true
            )
        // For example, a reply with data "ok" resumes the caller with (code, "ok"); a null data
        // throws at !!.
        continuation.resume(code to data!!.toString())
    }
}
