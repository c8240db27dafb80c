/*
 * Callback that opens FSeriesContactFragment for a result, tagged with request code 500.
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.module.connect.fSeries.FSeriesContactFragment

internal class KSeriesSOSFragmentDoExtraClosure1x1(private val fragment: KSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.startForResult(FSeriesContactFragment(), 500)
    }
}
