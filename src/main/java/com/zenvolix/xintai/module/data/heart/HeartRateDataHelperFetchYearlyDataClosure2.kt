/*
 * Stateless function object whose invoke takes a Throwable and returns at once.
 */
package com.zenvolix.xintai.module.data.heart

// Errors are ignored
internal object HeartRateDataHelperFetchYearlyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
