/*
 * Stateless singleton function object that takes a Throwable and returns without doing anything
 * with it.
 */
package com.zenvolix.xintai.module.data.heart

// Errors are ignored
internal object HeartRateDataHelperFetchDailyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
