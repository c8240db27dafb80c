package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.loadsir.ListEmptyCallback

internal class FSeriesContactFragmentLoadContactsClosure2(private val fragment: FSeriesContactFragment) : (Throwable) -> Unit {
    /**
     * Load failures fall back to the empty view, which still offers a way to add.
     */
    override fun invoke(it: Throwable) {
        fragment.loadService.showCallback(ListEmptyCallback::class.java)
    }
}
