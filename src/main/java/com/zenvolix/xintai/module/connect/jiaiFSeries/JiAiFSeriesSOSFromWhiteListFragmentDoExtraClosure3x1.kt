/*
 * Zero-argument callback that passes a newly built JiAiFSeriesWhiteListContactFragment to the held
 * fragment's start on every invocation.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

internal class JiAiFSeriesSOSFromWhiteListFragmentDoExtraClosure3x1(
    private val fragment: JiAiFSeriesSOSFromWhiteListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.start(JiAiFSeriesWhiteListContactFragment())
    }
}
