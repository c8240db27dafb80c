/*
 * Adapts the callback for the user body-information setting to a coroutine, logging the outcome
 * and resuming with the device code and result text.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitSetUserInfoClosure2x1(private val continuation: Continuation<Pair<Int, String>>) : ResultCallback {

    override fun onResult(code: Int, result: Any?) {
        // Success picks LogKit.d and failure LogKit.e; both paths fall through to the single
        // resume below.
        if (DeviceHwSetKit.getFlagToMsg(code).first) {
            LogKit.d(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 设置用户体征信息 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}",
                true
            )
        } else {
            LogKit.e(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 设置用户体征信息 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}",
                true
            )
        }
        // result.toString() turns a null result into "null".
        continuation.resume(Pair(code, result.toString()))
    }

}
