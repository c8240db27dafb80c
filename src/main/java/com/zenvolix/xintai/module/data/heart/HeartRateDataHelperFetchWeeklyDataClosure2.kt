/*
 * Singleton of type (Throwable) -> Unit that drops its argument; it holds no state.
 */
package com.zenvolix.xintai.module.data.heart

// Errors are ignored
internal object HeartRateDataHelperFetchWeeklyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
