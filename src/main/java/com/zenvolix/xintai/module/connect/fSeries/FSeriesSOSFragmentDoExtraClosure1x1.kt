/*
 * Starts FSeriesContactFragment for a result, under request code 500.
 */
package com.zenvolix.xintai.module.connect.fSeries

class FSeriesSOSFragmentDoExtraClosure1x1(private val fragment: FSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.startForResult(FSeriesContactFragment(), 500)
    }
}
