package com.zenvolix.xintai.module.login

import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.tools.showErrorToast

/**
 * @desc Shows the auth code request error as a toast
 */
internal object PhoneLoginFragmentSendAuthCodeResultClosure1x1 : (Throwable) -> Unit {

    /**
     * Shares the same message extraction as login errors, so both show identical toast wording.
     */
    override fun invoke(err: Throwable) {
        showErrorToast(err.getErrorMsg())
    }

}
