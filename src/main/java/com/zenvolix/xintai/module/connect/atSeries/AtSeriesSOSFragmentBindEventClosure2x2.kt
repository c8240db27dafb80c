/*
 * No-argument callback that shows the fragment's progress dialog labelled with the operating
 * string resource.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.R

internal class AtSeriesSOSFragmentBindEventClosure2x2(private val fragment: AtSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
