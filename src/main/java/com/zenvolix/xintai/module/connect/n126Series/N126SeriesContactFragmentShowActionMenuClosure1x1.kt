/*
 * Handles a confirmed delete. It removes the contact from the fragment's adapter, refreshes the
 * row at its position, and shows the empty view once no contacts remain.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback

/**
 * 删除联系人事件回调。
 */
internal class N126SeriesContactFragmentShowActionMenuClosure1x1(
    private val fragment: N126SeriesContactFragment,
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
