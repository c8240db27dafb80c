/*
 * Callback for a Void result whose success and failure handlers both do nothing.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.talbeto.sdk.Callback

class SSeriesBleServiceSyncPersonalInfoToDeviceClosure2 internal constructor() : Callback<Void> {
    override fun onFailure(error: Throwable?) {

    }

    override fun onSuccess(result: Void?) {

    }


}
