/*
 * Function object that, when invoked, dismisses the detail fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

class JiAiFSeriesAlarmClockDetailFragmentBindEventClosure4x4(private val fragment: JiAiFSeriesAlarmClockDetailFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
