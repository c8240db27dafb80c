/*
 * No-argument callback that opens AtSeriesContactFragment for a result, using request code 500.
 */
package com.zenvolix.xintai.module.connect.atSeries

internal class AtSeriesSOSFragmentDoExtraClosure3x1(private val fragment: AtSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.startForResult(AtSeriesContactFragment(), 500)
    }
}
