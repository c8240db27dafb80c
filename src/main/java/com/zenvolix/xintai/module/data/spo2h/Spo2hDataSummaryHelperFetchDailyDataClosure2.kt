package com.zenvolix.xintai.module.data.spo2h

// Error callback that ignores the failure
internal object Spo2hDataSummaryHelperFetchDailyDataClosure2 : (Throwable) -> Unit {
    /**
     * The daily fetch failure is dropped and the chart keeps its current state.
     */
    override fun invoke(throwable: Throwable) {
    }
}
