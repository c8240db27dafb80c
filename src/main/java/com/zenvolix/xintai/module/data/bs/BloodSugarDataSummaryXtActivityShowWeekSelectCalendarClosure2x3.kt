/*
 * A no-argument callback that closes the activity's progress dialog through dismissProgressDialog.
 */
package com.zenvolix.xintai.module.data.bs

class BloodSugarDataSummaryXtActivityShowWeekSelectCalendarClosure2x3 constructor (private val activity: BloodSugarDataSummaryXtActivity) : Function0<Unit> {
    override fun invoke() {
        activity.dismissProgressDialog()
    }
}
