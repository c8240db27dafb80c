/*
 * Singleton with no state, so one shared instance serves every caller that needs a Throwable
 * handler.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

internal object JiAiFSeriesSOSFromWhiteListFragmentDoExtraClosure4 : (Throwable) -> Unit {
    // Errors are deliberately ignored.
    override fun invoke(it: Throwable) = Unit
}
