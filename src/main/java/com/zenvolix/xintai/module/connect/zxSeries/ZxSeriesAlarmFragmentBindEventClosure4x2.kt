/*
 * Shows the fragment's progress dialog with the operating message.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import com.zenvolix.xintai.R

internal class ZxSeriesAlarmFragmentBindEventClosure4x2(private val fragment: ZxSeriesAlarmFragment) : () -> Unit {

    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
