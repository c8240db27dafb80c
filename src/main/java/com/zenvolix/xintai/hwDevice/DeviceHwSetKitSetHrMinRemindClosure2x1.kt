/*
 * Returns the result of the low-heart-rate reminder setting to a suspended coroutine. onResult
 * logs the code with the switch state and the threshold, then resumes with the code and data text.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitSetHrMinRemindClosure2x1 (
    private val enable: Boolean,
    private val minHr: Int,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        // The label includes both enable and minHr, so a rejected threshold can be seen in the
        // log.
        val tip = "静态心率提醒门限_过低提醒 开关:$enable 值:$minHr"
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
        // Resumes with (code, data.toString()); because of !!, a null data throws and no resume
        // takes place.
        continuation.resume(code to data!!.toString())
    }
}
