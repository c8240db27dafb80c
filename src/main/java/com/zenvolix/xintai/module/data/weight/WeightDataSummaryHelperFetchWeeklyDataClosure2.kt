/*
 * Accepts a throwable and does nothing, so failures vanish silently.
 */
package com.zenvolix.xintai.module.data.weight

object WeightDataSummaryHelperFetchWeeklyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }

}
