/*
 * Function object that, when invoked, shows the detail fragment's progress dialog with the
 * operating message.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R

class JiAiFSeriesAlarmClockDetailFragmentBindEventClosure4x3(private val fragment: JiAiFSeriesAlarmClockDetailFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
