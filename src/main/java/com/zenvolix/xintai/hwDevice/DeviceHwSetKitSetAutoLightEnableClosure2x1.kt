/*
 * Links the auto-light switch request to a suspended coroutine. onResult logs the device's code at
 * debug or error level, then hands the code and data text back to the waiting caller.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitSetAutoLightEnableClosure2x1(
    private val enable: Boolean,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        val tip = "抬腕亮屏开关 $enable"
        // A true first element from getFlagToMsg(code) selects the debug log, and a false one
        // selects the error log.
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
        // The Pair keeps the raw code, so the caller can judge success itself; data must be
        // non-null because of !!.
        continuation.resume(code to data!!.toString())
    }
}
