package com.zenvolix.xintai.module.device.huawei

import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation

/**
 * Resumes the continuation with the callback's code and result as a pair.
 */
internal class ResultContinuation(
    private val continuation: Continuation<Any?>,
) : ResultCallback {
    /**
     * Never fails the continuation; the caller must check the code in the pair itself.
     */
    override fun onResult(code: Int, result: Any?) {
        val pair = code to result
        continuation.resumeWith(Result.success(pair))
    }
}
