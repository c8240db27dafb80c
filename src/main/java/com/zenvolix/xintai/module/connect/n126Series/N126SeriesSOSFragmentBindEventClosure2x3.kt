/*
 * Finish callback for the SOS screen's save task, dismissing the progress dialog.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesSOSFragmentBindEventClosure2x3(private val fragment: N126SeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
