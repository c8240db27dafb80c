package com.zenvolix.xintai.module.device.huawei

import com.altania.iwear.listener.ResultCallback
import kotlin.coroutines.Continuation

/**
 * Resumes the continuation with the callback's code and result as a pair.
 */
internal class ResultResumerQ(
    private val continuation: Continuation<Any?>,
) : ResultCallback {
    override fun onResult(code: Int, result: Any?) {
        // Never fails the continuation; the caller must inspect the code in the pair.
        continuation.resumeWith(Result.success(code to result))
    }
}
