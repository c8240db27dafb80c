/*
 * Invoked as a callback, it shows the fragment's progress dialog with the operating message.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R

internal class IW36SeriesAlarmClockListFragmentBindEventClosure4x2(private val fragment: IW36SeriesAlarmClockListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
