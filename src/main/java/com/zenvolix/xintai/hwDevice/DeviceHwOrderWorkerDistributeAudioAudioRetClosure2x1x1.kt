/*
 * Turns a ResultCallback into a suspended coroutine, logging each callback and resuming on any
 * code other than the progress report.
 */
package com.zenvolix.xintai.hwDevice

import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeviceHwOrderWorkerDistributeAudioAudioRetClosure2x1x1(private val susCallBack: Continuation<Boolean>) :
    ResultCallback {
    override fun onResult(code: Int, data: Any?) {
        callbackLog(code, data, "下发医嘱语音ing")
        // 300000 only reports file send progress; wait for the final result
        if (code != 300000) {
            // Only code 0 resumes with true, so 100000 and 200000 resume with false even though
            // callbackLog treats them as success.
            susCallBack.resume(code == 0)
        }
    }
}
