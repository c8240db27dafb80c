/*
 * Holds the activity and, when invoked, dismisses its progress dialog.
 */
package com.zenvolix.xintai.module.data.bs

class BloodSugarDataSummaryXtActivityShowYearSelectCalendarClosure1x3 constructor (private val activity: BloodSugarDataSummaryXtActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissProgressDialog()
    }
}
