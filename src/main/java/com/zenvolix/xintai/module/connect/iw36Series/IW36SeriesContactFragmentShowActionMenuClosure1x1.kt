/*
 * Removes the given contact from the fragment's adapter, refreshes the row at its position, and
 * shows the empty-list callback once nothing remains.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback

internal class IW36SeriesContactFragmentShowActionMenuClosure1x1(
    private val fragment: IW36SeriesContactFragment,
    private val contact: FSeriesContact,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        fragment.adapter.removeData(contact)
        fragment.adapter.notifyItemRangeChanged(
            position,
            1
        )

        // A null collection also counts as empty here.
        if (fragment.adapter.collection.isNullOrEmpty()) {
            fragment.loadService.showCallback(ListEmptyCallback::class.java)
        }
    }

}
