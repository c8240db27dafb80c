/*
 * Turns the callback for the low blood-oxygen alert setting into a suspended result. onResult logs
 * the enable flag and threshold given at construction, then resumes with the raw code and result
 * text.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitSetSpo2MinAlertClosure2x1(
    private val enable: Int,
    private val min: Int,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {

    override fun onResult(code: Int, result: Any?) {
        val msg = "血氧过低提醒开关 开关:$enable 值:$min"
        if (DeviceHwSetKit.getFlagToMsg(code).first) {
            LogKit.d(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 $msg ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}",
                true
            )
        } else {
            LogKit.e(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 $msg ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}",
                true
            )
        }
        // Unlike the Boolean adapters, the caller gets the code itself to judge; a null result
        // becomes the string "null", giving for example Pair(code, "null").
        continuation.resume(Pair(code, result.toString()))
    }

}
