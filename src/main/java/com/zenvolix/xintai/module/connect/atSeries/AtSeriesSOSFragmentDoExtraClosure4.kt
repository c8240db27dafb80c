package com.zenvolix.xintai.module.connect.atSeries

internal object AtSeriesSOSFragmentDoExtraClosure4 : (Throwable) -> Unit {
    /**
     * Any failure is swallowed, so the caller sees nothing.
     */
    override fun invoke(it: Throwable) {
        // errors are deliberately ignored
    }
}
