/*
 * Returns the result of the Bluetooth-disconnect reminder switch to a suspended coroutine. The
 * reply is logged with the requested state, then the code and the data text are handed back.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 蓝牙断开提醒
 */
internal class DeviceHwSetKitSetLostRemindEnableClosure2x1 (
    private val enable: Boolean,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        val tip = "蓝牙断开提醒开关 $enable"
        // A true first element means debug logging; anything else goes to the error log.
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
        // For example, data "ok" resumes with (code, "ok"); a null data throws at !! before the
        // caller resumes.
        continuation.resume(code to data!!.toString())
    }
}
