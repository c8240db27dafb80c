/*
 * No-argument callback that dismisses the given fragment's progress dialog when invoked.
 */
package com.zenvolix.xintai.module.connect.atSeries

internal class AtSeriesSOSFragmentBindEventClosure2x3(private val fragment: AtSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
