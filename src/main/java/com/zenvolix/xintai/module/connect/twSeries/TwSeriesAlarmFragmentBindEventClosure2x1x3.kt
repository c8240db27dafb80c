/*
 * Dismisses the fragment's progress dialog when invoked.
 */
package com.zenvolix.xintai.module.connect.twSeries

class TwSeriesAlarmFragmentBindEventClosure2x1x3(private val fragment:TwSeriesAlarmFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
