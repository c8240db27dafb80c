/*
 * Callback that pops the fragment, returning to the previous screen.
 */
package com.zenvolix.xintai.module.connect.kSeries

internal class KSeriesSOSFragmentDoExtraClosure1x2(private val fragment: KSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.pop()
    }
}
