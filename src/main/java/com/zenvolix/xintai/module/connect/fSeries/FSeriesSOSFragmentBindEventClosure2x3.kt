/*
 * Callback that dismisses the fragment's progress dialog when invoked.
 */
package com.zenvolix.xintai.module.connect.fSeries

class FSeriesSOSFragmentBindEventClosure2x3(private val fragment: FSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
