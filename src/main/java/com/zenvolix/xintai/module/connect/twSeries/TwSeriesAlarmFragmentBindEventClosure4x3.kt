/*
 * Dismisses the fragment's progress dialog whenever invoked, taking no arguments and returning
 * nothing.
 */
package com.zenvolix.xintai.module.connect.twSeries

internal class TwSeriesAlarmFragmentBindEventClosure4x3(
        private val fragment: TwSeriesAlarmFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
