/*
 * Wraps the callback that follows stopping sensor data so a suspended caller can continue.
 * onResult logs the code and data, then resumes the Continuation.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitStopMeasurePpgClosure2x1(private val susCallBack: Continuation<Boolean>):
    ResultCallback {
    override fun onResult(code: Int, result: Any?) {

        if (DeviceHwSetKit.getFlagToMsg(code).first) {
            LogKit.d(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 停止sensor数据 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}",
                true
            )
        } else {
            LogKit.e(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 停止sensor数据 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}",
                true
            )
        }
        // Always resumes with true, so a failing stop code shows up only in the error log.
        susCallBack.resume(true)
    }
}
