/*
 * Function object that calls pop on the given fragment when invoked.
 */
package com.zenvolix.xintai.module.connect.kSeries

internal class KSeriesSOSFromWhiteListFragmentDoExtraClosure3x2(private val fragment: KSeriesSOSFromWhiteListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.pop()
    }

}
