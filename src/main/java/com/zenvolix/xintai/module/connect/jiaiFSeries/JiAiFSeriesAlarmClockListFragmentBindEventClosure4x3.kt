/*
 * Dismisses the fragment's progress dialog when invoked; takes no arguments and returns nothing.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

internal class JiAiFSeriesAlarmClockListFragmentBindEventClosure4x3(
    private val fragment: JiAiFSeriesAlarmClockListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
