/*
 * Error callback whose empty body discards any throwable it receives.
 */
package com.zenvolix.xintai.module.data.weight

object WeightDataSummaryHelperFetchYearlyDataClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }

}
