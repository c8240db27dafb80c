/*
 * Shared identity function that returns the given String unchanged.
 */
package com.zenvolix.xintai.module.data.bs

object BloodSugarDataSummaryXtActivityShowYearSelectCalendarClosure2 : Function1<String, String> {
    override fun invoke(it: String): String {
        return it
    }
}
