/*
 * Callback that starts FSeriesWhiteListContactFragment from the held fragment through
 * startForResult with 500.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesSOSFromWhiteListFragmentDoExtraClosure3x1(private val fragment: FSeriesSOSFromWhiteListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.startForResult(FSeriesWhiteListContactFragment(), 500)
    }
}
