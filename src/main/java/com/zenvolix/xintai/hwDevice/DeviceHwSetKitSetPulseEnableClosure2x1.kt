/*
 * Bridges the device's ResultCallback for the pulse-wave switch setting into a suspended
 * coroutine. onResult logs the code together with the JSON parameters, then resumes the waiting
 * Continuation.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class DeviceHwSetKitSetPulseEnableClosure2x1(private val jsonObject: JSONObject, private val susCallBack: Continuation<Boolean>):
    ResultCallback {
    override fun onResult(code: Int, result: Any?) {
        val msg = "设置脉搏波功能开关 jsonParam:$jsonObject"
        // The first value of getFlagToMsg chooses debug or error logging, but resume still
        // receives true whatever the code is.
        if (DeviceHwSetKit.getFlagToMsg(code).first) {
            LogKit.d(DeviceHwSetKit.javaClass.simpleName,
                "回调 $msg ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}", true)
        } else {
            LogKit.e(DeviceHwSetKit.javaClass.simpleName,
                "回调 $msg ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}", true)
        }

        susCallBack.resume(true)
    }
}
