/*
 * Returns the result of the sports-health connection switch to a suspended coroutine. The code is
 * logged at a level chosen by getFlagToMsg, and then the code and the data text are returned.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 设备连接运动健康
 */
internal class DeviceHwSetKitSetHwHealthEnableClosure2x1(
    private val enable: Boolean,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        val tip = "连接运动健康开关 $enable"
        // The message text comes from getFlagToMsg(code).second, so both branches describe the
        // code in the same way.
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
        // Resumes once with the code and the data text; data must not be null because of !!.
        continuation.resume(code to data!!.toString())
    }
}
