/*
 * Bridges the vibration command's result callback to a suspended coroutine, logging the code and
 * its message at debug or error level according to getFlagToMsg's flag.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitActiveShakeClosure2x1(
    private val susCallBack: Continuation<Boolean>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        if (DeviceHwSetKit.getFlagToMsg(code).first) {
            LogKit.d(
                "DeviceHwSetKit",
                "回调 震动 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${data}",
                true
            )
        } else {
            LogKit.e(
                "DeviceHwSetKit",
                "回调 震动 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${data}",
                true
            )
        }

        // Resumes with true for every code; a second onResult call would resume twice and throw.
        susCallBack.resume(true)
    }
}
