/*
 * Holds one fragment and, each time it is invoked, dismisses that fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

internal class JiAiFSeriesSOSFromWhiteListFragmentBindEventClosure2x3(
    private val fragment: JiAiFSeriesSOSFromWhiteListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
