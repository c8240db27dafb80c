/*
 * Receives watch-face transfer progress, completion and error events, and takes no action on any
 * of them.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.talbeto.sdk.TGSyncClockDialManager

class SSeriesBleServiceCompanionGetWatchFaceClosure : TGSyncClockDialManager.TransferListener {
    override fun onProgress(p0: Int) {
    }


    override fun onCompleted() {
    }

    override fun onError(p0: Throwable?) {
    }
}
