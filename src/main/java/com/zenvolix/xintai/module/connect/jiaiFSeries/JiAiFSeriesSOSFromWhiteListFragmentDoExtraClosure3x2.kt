/*
 * Zero-argument callback that calls pop on the held fragment each time it runs.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

internal class JiAiFSeriesSOSFromWhiteListFragmentDoExtraClosure3x2(
    private val fragment: JiAiFSeriesSOSFromWhiteListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.pop()
    }
}
