/*
 * Shows the message that getErrorMsg builds from any Throwable as an error toast, keeping no
 * state.
 */
package com.zenvolix.xintai.module.login

import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.showErrorToast

object LoginIntegrateFragmentLoginClosure2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        showErrorToast(getErrorMsg(throwable))
    }
}
