/*
 * Bridges an SDK ResultCallback to a coroutine, resuming the waiting continuation with the result
 * code paired with its data.
 */
package com.zenvolix.xintai.module.device.huawei

import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

//region 华为udc前简单封装，方便相应callback的恢复

private class HwTestActivityResumeCallbackA(private val cont: Continuation<Pair<Int, Any?>>) :
    ResultCallback {
    override fun onResult(resultCode: Int, data: Any?) {
        cont.resume(resultCode to data)
    }
}
