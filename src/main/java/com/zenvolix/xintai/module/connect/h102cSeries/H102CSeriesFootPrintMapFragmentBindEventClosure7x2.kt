/*
 * Callback that shows the fragment's progress dialog with the operating message; dismissing it is
 * left to other code.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

import com.zenvolix.xintai.R

internal class H102CSeriesFootPrintMapFragmentBindEventClosure7x2(
    private val fragment: H102CSeriesFootPrintMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }

}
