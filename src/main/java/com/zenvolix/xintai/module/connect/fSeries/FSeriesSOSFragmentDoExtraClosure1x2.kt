/*
 * Callback that calls pop on the fragment when invoked.
 */
package com.zenvolix.xintai.module.connect.fSeries

class FSeriesSOSFragmentDoExtraClosure1x2(private val fragment: FSeriesSOSFragment) : () -> Unit {

    override fun invoke() {
        fragment.pop()
    }
}
