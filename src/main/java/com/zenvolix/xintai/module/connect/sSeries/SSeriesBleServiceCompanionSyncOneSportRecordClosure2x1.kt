/*
 * Turns the SDK callback for one sport record into a coroutine result by resuming the continuation
 * with the record, which may be null.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString
import com.talbeto.sdk.Callback
import com.talbeto.sdk.bean.TGSportRecord
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SSeriesBleServiceCompanionSyncOneSportRecordClosure2x1(private val cont: Continuation<TGSportRecord?>) :
    Callback<TGSportRecord> {
    override fun onSuccess(p0: TGSportRecord?) {
        cont.resume(p0)
    }

    override fun onFailure(p0: Throwable?) {
        // A null error becomes one carrying the localized load_failed string, so the awaiting
        // caller always receives an exception.
        cont.resumeWithException(p0 ?: Throwable(forString(R.string.load_failed)))
    }
}
