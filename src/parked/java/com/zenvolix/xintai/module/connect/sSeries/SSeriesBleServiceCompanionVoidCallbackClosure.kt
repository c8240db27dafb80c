package com.zenvolix.xintai.module.connect.sSeries

import com.jstudio.jkit.LogKit
import com.talbeto.sdk.Callback

/**
 * For commands with no result; data is always null, so success logs the tag with null.
 */
class SSeriesBleServiceCompanionVoidCallbackClosure(private val tag: String) : Callback<Void> {
    override fun onSuccess(data: Void?) {
        LogKit.d("voidCallback", "$tag : $data")
    }

    override fun onFailure(error: Throwable?) {
        LogKit.d("voidCallback", "$tag : $error")
    }
}
