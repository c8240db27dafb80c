package com.zenvolix.xintai.module.login

import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.showErrorToast

/**
 * @desc Shows the login error as a toast
 */
internal object PhoneLoginFragmentLoginClosure2 : (Throwable) -> Unit {

    /**
     * Stateless singleton, so one instance serves every failed login call.
     */
    override fun invoke(err: Throwable) {
        showErrorToast(err.getErrorMsg())
    }

}
