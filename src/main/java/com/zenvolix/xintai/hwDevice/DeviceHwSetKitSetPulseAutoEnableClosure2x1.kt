/*
 * Reports the pulse-wave auto-measure setting back to a suspended coroutine. onResult logs the
 * code along with the JSON parameters that were sent, then resumes the caller with true.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * 脉搏波自动测量回调
 */
internal class DeviceHwSetKitSetPulseAutoEnableClosure2x1(
    private val jsonObject: JSONObject,
    private val susCallBack: Continuation<Boolean>
) : ResultCallback {

    override fun onResult(code: Int, data: Any?) {
        // The jsonObject's string form goes into the log, so the exact parameters sent appear next
        // to the code.
        val tip = "设置脉搏波自动测量开关 jsonParam:$jsonObject"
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
        // Always resumes with true, so the caller cannot learn the code or the data from this
        // value.
        susCallBack.resume(true)
    }
}
