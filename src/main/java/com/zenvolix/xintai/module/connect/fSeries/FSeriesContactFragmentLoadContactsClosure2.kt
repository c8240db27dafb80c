package com.zenvolix.xintai.module.connect.fSeries

internal object FSeriesContactFragmentLoadContactsClosure2 : (Throwable) -> Unit {
    /**
     * Load failures are swallowed here, so the list stays as it was.
     */
    override fun invoke(it: Throwable) = Unit
}
