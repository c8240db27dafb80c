/*
 * Singleton error callback that accepts any Throwable and does nothing.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal object FSeriesSOSFromWhiteListFragmentDoExtraClosure4 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // errors are ignored
    }
}
