package com.zenvolix.xintai.module.data.bp

// Errors while fetching are ignored.
internal object BloodPressureDataHelperFetchMonthlyDataClosure2 : (Throwable) -> Unit {
    /**
     * Swallows the failure, so a failed monthly fetch leaves the view as it was.
     */
    override fun invoke(p1: Throwable) {
    }
}
