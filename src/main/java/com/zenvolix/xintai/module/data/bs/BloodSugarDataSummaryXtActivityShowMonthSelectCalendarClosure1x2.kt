/*
 * Takes no arguments and shows the activity's progress dialog with the loading string resource.
 */
package com.zenvolix.xintai.module.data.bs

import com.zenvolix.xintai.R

class BloodSugarDataSummaryXtActivityShowMonthSelectCalendarClosure1x2 constructor (private val activity: BloodSugarDataSummaryXtActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showProgressDialog(R.string.loading)
    }
}
