/*
 * Returns the result of the high-heart-rate reminder setting to a suspended coroutine. Both the
 * switch state and the threshold that was sent are logged with the code before the caller resumes.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 心率过高提醒设置的回调
 */
internal class DeviceHwSetKitSetHrMaxRemindClosure2x1(
    private val enable: Boolean,
    private val maxHr: Int,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        // Puts the switch state and maxHr into the label, so a failing code in the log can be
        // matched to the exact threshold requested.
        val tip = "静态心率提醒门限_过高提醒 开关:$enable 值:$maxHr"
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
        // Resumes with (code, data.toString()). For example, data "done" gives (code, "done"),
        // while a null data throws at !!.
        continuation.resume(code to data!!.toString())
    }
}
