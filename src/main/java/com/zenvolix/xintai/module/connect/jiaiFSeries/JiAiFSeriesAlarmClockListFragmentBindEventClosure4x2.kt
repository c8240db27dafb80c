/*
 * Shows the fragment's progress dialog with the operating message whenever this no-argument
 * callback is invoked.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R

internal class JiAiFSeriesAlarmClockListFragmentBindEventClosure4x2(
    private val fragment: JiAiFSeriesAlarmClockListFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
