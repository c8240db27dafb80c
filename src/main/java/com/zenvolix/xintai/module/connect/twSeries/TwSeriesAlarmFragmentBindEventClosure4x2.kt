/*
 * Shows the fragment's progress dialog with the operating message whenever invoked, taking no
 * arguments.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R

internal class TwSeriesAlarmFragmentBindEventClosure4x2(private val fragment: TwSeriesAlarmFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
