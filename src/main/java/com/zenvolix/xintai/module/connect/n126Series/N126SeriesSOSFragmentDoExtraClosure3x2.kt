/*
 * Callback that pops N126SeriesSOSFragment off the fragment stack when invoked.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesSOSFragmentDoExtraClosure3x2(private val fragment: N126SeriesSOSFragment) : () -> Unit {
    override fun invoke() {
        fragment.pop()
    }
}
