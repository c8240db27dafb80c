/*
 * Returns the result of the heart-rate measure-mode setting to a suspended coroutine. The device's
 * code is logged alongside the requested mode, then the code and the data text go back to the
 * caller.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 心率测量模式设置的回调
 */
internal class DeviceHwSetKitSetHrMeasureModeClosure2x1(
    private val mode: Int,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        // mode is logged as a raw Int, and its allowed values are not checked here.
        val tip = "心率测量模式 $mode"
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
        // The caller gets the unchanged code; data must be non-null, or !! throws before resume.
        continuation.resume(code to data!!.toString())
    }
}
