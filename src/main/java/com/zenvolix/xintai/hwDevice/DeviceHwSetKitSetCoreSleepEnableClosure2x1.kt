/*
 * Returns the outcome of the core-sleep switch setting to a suspended coroutine. The callback logs
 * the result at debug or error level, then resumes with the code paired with the data text.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitSetCoreSleepEnableClosure2x1(
    private val enable: Int,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        // As with the stress switch, enable is an Int and is logged unchanged.
        val tip = "科学睡眠开关 $enable"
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
        // The caller reads first for the code and second for the data text; a null data throws
        // before resuming.
        continuation.resume(code to data!!.toString())
    }
}
