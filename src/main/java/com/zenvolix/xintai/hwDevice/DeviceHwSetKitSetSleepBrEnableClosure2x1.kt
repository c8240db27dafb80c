/*
 * Adapts the callback for the sleep-apnea switch setting to a coroutine Continuation, logging the
 * returned code and data before resuming.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitSetSleepBrEnableClosure2x1(private val susCallBack: Continuation<Boolean>) : ResultCallback {

    override fun onResult(code: Int, result: Any?) {
        // getFlagToMsg is called again in each log line only for its text part.
        if (DeviceHwSetKit.getFlagToMsg(code).first) {
            LogKit.d(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 设置睡眠呼吸暂停开关 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}",
                true
            )
        } else {
            LogKit.e(
                DeviceHwSetKit.javaClass.simpleName,
                "回调 设置睡眠呼吸暂停开关 ←|→  code:$code msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${result}",
                true
            )
        }
        // Resumes with true for success and failure codes alike, so the caller learns only that
        // the device answered.
        susCallBack.resume(true)
    }

}
