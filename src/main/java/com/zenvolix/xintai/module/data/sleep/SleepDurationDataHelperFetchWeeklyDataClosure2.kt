/*
 * Error handler that ignores the throwable, so a failure produces no visible response.
 */
package com.zenvolix.xintai.module.data.sleep

internal object SleepDurationDataHelperFetchWeeklyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
