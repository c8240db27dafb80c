/*
 * Holds the activity and, when invoked, shows its progress dialog with the loading string
 * resource.
 */
package com.zenvolix.xintai.module.data.bs

import com.zenvolix.xintai.R

class BloodSugarDataSummaryXtActivityShowYearSelectCalendarClosure1x2 constructor (private val activity: BloodSugarDataSummaryXtActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showProgressDialog(R.string.loading)
    }
}
