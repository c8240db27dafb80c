/*
 * A shared error handler that accepts a Throwable and discards it.
 */
package com.zenvolix.xintai.module.data.temperature

internal object TemperatureDataXtHelperFetchDailyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // errors are ignored
    }
}
