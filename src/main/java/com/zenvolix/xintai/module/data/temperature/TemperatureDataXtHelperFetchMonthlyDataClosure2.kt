/*
 * A shared error handler that drops any Throwable without logging it.
 */
package com.zenvolix.xintai.module.data.temperature

internal object TemperatureDataXtHelperFetchMonthlyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // errors are ignored
    }
}
