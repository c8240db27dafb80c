/*
 * Returns the outcome of the auto-stress switch setting to a suspended coroutine. The callback
 * logs the code with the requested value, then resumes with the code and data text.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal  class DeviceHwSetKitSetAutoStressEnableClosure2x1(
    private val enable: Int,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        // enable is an Int here, not a Boolean, so the log prints the number exactly as it was
        // passed in.
        val tip = "压力自动测量开关 $enable"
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
        // Resumes once with (code, data.toString()); data must not be null, or !! throws first.
        continuation.resume(code to data!!.toString())
    }
}
