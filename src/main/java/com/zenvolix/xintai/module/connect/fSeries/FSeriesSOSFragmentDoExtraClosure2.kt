/*
 * Error handler that drops every Throwable it receives and does nothing.
 */
package com.zenvolix.xintai.module.connect.fSeries

object FSeriesSOSFragmentDoExtraClosure2 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        //ignored
    }
}
