/*
 * Links the activity-remind switch request to a suspended coroutine. When the device answers, the
 * result is logged at a level set by the code, and the caller gets back the code and the data
 * text.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitSetActivityRemindEnableClosure2x1(
    private val enable: Boolean,
    private val continuation: Continuation<Pair<Int, String>>
) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        // The requested enable value goes into both log branches, so the log shows which state was
        // sent.
        val tip = "久坐提醒开关 $enable"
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
        // Resumes with (code, data.toString()); a null data makes the !! throw before the resume.
        continuation.resume(code to data!!.toString())
    }
}
