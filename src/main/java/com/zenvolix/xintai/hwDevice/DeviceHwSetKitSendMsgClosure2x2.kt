/*
 * Turns a send-message ResultCallback into a coroutine result: onResult logs the reported code,
 * then resumes the waiting Continuation with true.
 */
package com.zenvolix.xintai.hwDevice

import com.jstudio.jkit.LogKit
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwSetKitSendMsgClosure2x2(private val susCallBack: Continuation<Boolean>) : ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        // getFlagToMsg(code).first chooses debug or error logging, and .second is fetched again
        // for the message text.
        if (DeviceHwSetKit.getFlagToMsg(code).first)
            LogKit.d("DeviceHwSetKit",
                "回调 发送消息 ←|→  code:${code} msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${data}",
                true
            )
        else
            LogKit.e("DeviceHwSetKit",
                "回调 发送消息 ←|→  code:${code} msg:${DeviceHwSetKit.getFlagToMsg(code).second} data:${data}",
                true
            )
        // Resumes with true whatever the code, so only the log records a failure.
        susCallBack.resume(true)
    }
}
