/*
 * Invoked as a callback, it dismisses the fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.iw36Series

internal class IW36SeriesAlarmClockListFragmentBindEventClosure4x3(private val fragment: IW36SeriesAlarmClockListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
