/*
 * Shared singleton handler whose invoke accepts any Throwable and has an empty body.
 */
package com.zenvolix.xintai.module.data.heart

// Errors are ignored
internal object HeartRateDataHelperFetchMonthlyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
