/*
 * A shared error handler that receives a Throwable and discards it.
 */
package com.zenvolix.xintai.module.data.temperature

internal object TemperatureDataXtHelperFetchYearlyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // errors are ignored
    }
}
