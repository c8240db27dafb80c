/*
 * Callback that dismisses the fragment's progress dialog, such as the operating one.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

internal class H102CSeriesFootPrintMapFragmentBindEventClosure7x3(
    private val fragment: H102CSeriesFootPrintMapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }

}
