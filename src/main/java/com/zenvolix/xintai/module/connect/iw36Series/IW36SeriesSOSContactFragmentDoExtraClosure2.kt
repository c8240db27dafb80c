package com.zenvolix.xintai.module.connect.iw36Series

/**
 * A stateless (Throwable) callback, shared as one object instance.
 */
internal object IW36SeriesSOSContactFragmentDoExtraClosure2 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Errors are deliberately ignored.
    }
}
