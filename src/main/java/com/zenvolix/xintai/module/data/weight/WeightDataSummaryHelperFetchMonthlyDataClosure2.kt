/*
 * Error callback that accepts the throwable and ignores it entirely.
 */
package com.zenvolix.xintai.module.data.weight

object WeightDataSummaryHelperFetchMonthlyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }


}
