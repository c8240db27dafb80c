/*
 * Handles a failed password reset by showing the error message as a toast and then resuming the
 * waiting coroutine with false. A Continuation may be resumed only once, so invoke can run at most
 * once per instance.
 */
package com.zenvolix.xintai.module.login

import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.showErrorToast
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LoginIntegrateFragmentResetPassword2Closure2x2(
    private val suspendCoroutine: Continuation<Boolean>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        showErrorToast(getErrorMsg(throwable))
        suspendCoroutine.resume(false)
    }
}
