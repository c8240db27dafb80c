package com.zenvolix.xintai.module.data.bp

// Errors while fetching are ignored.
internal object BloodPressureDataHelperFetchWeeklyDataClosure2 : (Throwable) -> Unit {
    /**
     * Swallows the failure, so a failed weekly fetch leaves the view as it was.
     */
    override fun invoke(p1: Throwable) {
    }
}
