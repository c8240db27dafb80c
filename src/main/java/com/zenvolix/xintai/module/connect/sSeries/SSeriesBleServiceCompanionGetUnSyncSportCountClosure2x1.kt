/*
 * Turns the SDK callback for the count of unsynced sport records into a coroutine result by
 * resuming the continuation with the count, which may be null.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString
import com.talbeto.sdk.Callback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SSeriesBleServiceCompanionGetUnSyncSportCountClosure2x1(private val cont: Continuation<Int?>) : Callback<Int> {
    override fun onSuccess(p0: Int?) {
        cont.resume(p0)
    }

    override fun onFailure(p0: Throwable?) {
        // A null error is replaced by one carrying the load_failed string, so the caller always
        // gets an exception.
        cont.resumeWithException(p0 ?: Throwable(forString(R.string.load_failed)))
    }
}
