/*
 * Callback that calls pop on the held fragment, with no other effect.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesSOSFromWhiteListFragmentDoExtraClosure3x2(private val fragment: FSeriesSOSFromWhiteListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.pop()
    }
}
