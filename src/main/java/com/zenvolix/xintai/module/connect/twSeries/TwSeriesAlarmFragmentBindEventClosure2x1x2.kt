/*
 * When invoked, shows the fragment's progress dialog with the operating message.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R

class TwSeriesAlarmFragmentBindEventClosure2x1x2(private val fragment:TwSeriesAlarmFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
