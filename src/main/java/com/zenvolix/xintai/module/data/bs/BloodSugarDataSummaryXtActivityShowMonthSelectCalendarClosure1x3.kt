/*
 * Takes no arguments and hides the activity's progress dialog by calling dismissProgressDialog.
 */
package com.zenvolix.xintai.module.data.bs

class BloodSugarDataSummaryXtActivityShowMonthSelectCalendarClosure1x3 constructor (private val activity: BloodSugarDataSummaryXtActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissProgressDialog()
    }
}
