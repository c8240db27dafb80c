/*
 * Resumes a coroutine waiting on a device send, after logging every callback result.
 */
package com.zenvolix.xintai.module.device.huawei

import com.zenvolix.xintai.hwDevice.callbackLog
import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SendResultCallback(
    private val cont: Continuation<Boolean>,
) : ResultCallback {
    override fun onResult(resultCode: Int, data: Any?) {
        callbackLog(resultCode, data, "下发医嘱语音ing")
        // Code 300000 is only logged and keeps the coroutine suspended; any other code resumes it,
        // e.g. 0 gives true and 5 gives false.
        if (resultCode != 300000) {
            cont.resume(resultCode == 0)
        }
    }
}
