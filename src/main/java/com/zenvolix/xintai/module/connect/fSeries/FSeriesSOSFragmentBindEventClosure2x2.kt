/*
 * Callback that shows the fragment's progress dialog with the operating message.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R

class FSeriesSOSFragmentBindEventClosure2x2(private val fragment: FSeriesSOSFragment) : () -> Unit {

    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
