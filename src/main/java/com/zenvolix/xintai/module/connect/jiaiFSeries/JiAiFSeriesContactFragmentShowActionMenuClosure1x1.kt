/*
 * Deletes one contact from the fragment's list as a no-argument callback, holding the fragment,
 * the contact and its row position. It updates the adapter and switches the page to the empty-list
 * state once nothing is left.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.entity.JiAiSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback

internal class JiAiFSeriesContactFragmentShowActionMenuClosure1x1(
    private val fragment: JiAiFSeriesContactFragment,
    private val contact: JiAiSeriesContact,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        fragment.adapter.removeData(contact)
        fragment.adapter.notifyItemRangeChanged(position, 1)
        // Null counts the same as empty, so removing the last contact shows the empty-list
        // callback.
        if (fragment.adapter.collection.isNullOrEmpty()) {
            fragment.loadService.showCallback(ListEmptyCallback::class.java)
        }
    }
}
