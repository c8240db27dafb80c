/*
 * Bridges an SDK ResultCallback to a coroutine: the result resumes the suspended caller with a
 * (resultCode, data) pair.
 */
package com.zenvolix.xintai.module.device.huawei

import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class HwTestActivityResumeCallbackB(private val cont: Continuation<Pair<Int, Any?>>) :
    ResultCallback {
    override fun onResult(resultCode: Int, data: Any?) {
        cont.resume(resultCode to data)
    }
}
