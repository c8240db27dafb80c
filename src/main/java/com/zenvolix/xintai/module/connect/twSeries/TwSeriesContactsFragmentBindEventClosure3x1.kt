/*
 * Zero-argument callback that runs a runTask job built from the fragment and list position,
 * showing an operating progress dialog in onStart and dismissing it in onFinally.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.runTask

class TwSeriesContactsFragmentBindEventClosure3x1(private val fragment: TwSeriesContactsFragment, private val position: Int) :
    () -> Unit {

    override fun invoke() {
        runTask(
            fragment,
            TwSeriesContactsFragmentBindEventClosure3x1x1(fragment, position),
            onError = null,
            onStart = { fragment.showProgressDialog(R.string.operating) },
            onFinally = { fragment.dismissProgressDialog() }
        )
    }
}
