/*
 * Function object that, when invoked, opens the white-list contact screen from the given fragment
 * with request code 500.
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.module.connect.fSeries.FSeriesWhiteListContactFragment

internal class KSeriesSOSFromWhiteListFragmentDoExtraClosure3x1(private val fragment: KSeriesSOSFromWhiteListFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.startForResult(FSeriesWhiteListContactFragment(), 500)
    }

}
