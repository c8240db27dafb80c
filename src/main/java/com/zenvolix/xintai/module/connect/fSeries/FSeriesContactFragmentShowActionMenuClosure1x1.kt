/*
 * Callback that removes one contact from the fragment's adapter, refreshes that row, and switches
 * to the empty view once no contacts remain.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback

internal class FSeriesContactFragmentShowActionMenuClosure1x1(private val fragment: FSeriesContactFragment, private val contact: FSeriesContact, private val position: Int) : () -> Unit {

    override fun invoke() {
        fragment.adapter.removeData(contact)
        fragment.adapter.notifyItemRangeChanged(position, 1)
        // Covers both a null and an empty collection.
        if (fragment.adapter.collection.isNullOrEmpty())
            fragment.loadService.showCallback(ListEmptyCallback::class.java)
    }
}
