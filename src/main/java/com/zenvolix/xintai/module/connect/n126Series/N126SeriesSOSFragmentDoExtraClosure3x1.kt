/*
 * Opens N126SeriesContactFragment with request code 500 for a result back on the SOS screen.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesSOSFragmentDoExtraClosure3x1(private val fragment: N126SeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.startForResult(N126SeriesContactFragment(), 500)
    }
}
