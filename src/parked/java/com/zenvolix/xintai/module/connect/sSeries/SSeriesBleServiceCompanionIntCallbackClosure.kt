package com.zenvolix.xintai.module.connect.sSeries

import com.jstudio.jkit.LogKit
import com.talbeto.sdk.Callback

/**
 * Logs the integer result or the error under the caller's tag; nothing is passed on to the caller.
 */
class SSeriesBleServiceCompanionIntCallbackClosure(private val tag: String) : Callback<Int> {
    override fun onSuccess(data: Int?) {
        LogKit.d("intCallback", "$tag : $data")
    }

    override fun onFailure(error: Throwable?) {
        LogKit.d("intCallback", "$tag : $error")
    }
}
