/*
 * No-argument callback that pops the given fragment when invoked.
 */
package com.zenvolix.xintai.module.connect.atSeries

internal class AtSeriesSOSFragmentDoExtraClosure3x2(private val fragment: AtSeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.pop()
    }
}
