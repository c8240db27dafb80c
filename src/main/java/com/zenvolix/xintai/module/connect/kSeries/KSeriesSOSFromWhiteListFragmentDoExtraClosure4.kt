/*
 * Singleton handler that takes a Throwable and does nothing with it.
 */
package com.zenvolix.xintai.module.connect.kSeries

internal object KSeriesSOSFromWhiteListFragmentDoExtraClosure4 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors are ignored.
    }

}
