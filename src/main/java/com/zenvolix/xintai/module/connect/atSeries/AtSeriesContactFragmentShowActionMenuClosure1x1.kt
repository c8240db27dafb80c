/*
 * Deletes one contact from the fragment's adapter and refreshes the row at the given position.
 * Once the adapter's collection is null or empty, the page switches to the empty-list state.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback

/**
 * 删除联系人操作
 */
internal class AtSeriesContactFragmentShowActionMenuClosure1x1(
    private val fragment: AtSeriesContactFragment,
    private val contact: FSeriesContact,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        fragment.adapter.removeData(contact)
        fragment.adapter.notifyItemRangeChanged(position, 1)
        if (fragment.adapter.collection.isNullOrEmpty()) {
            fragment.loadService.showCallback(ListEmptyCallback::class.java)
        }
    }
}
