/*
 * Error callback used by N126SeriesSOSFragment; invoking it has no effect.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal object N126SeriesSOSFragmentDoExtraClosure4 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // errors are ignored
    }
}
