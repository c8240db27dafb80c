package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.entity.FSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback

/**
 * Deletes one contact from the list. It removes the given contact from the fragment's adapter and
 * refreshes the row at position. If no items remain, it switches the load service to the
 * empty-list callback.
 */
internal class IW36SeriesSOSContactFragmentShowActionMenuClosure1x1(
    private val fragment: IW36SeriesSOSContactFragment,
    private val contact: FSeriesContact,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.removeData(contact)
        fragment.adapter.notifyItemRangeChanged(position, 1)
        // The empty placeholder appears only once the last contact is gone.
        if (fragment.adapter.itemCount <= 0){
            fragment.loadService.showCallback(ListEmptyCallback::class.java)
        }
    }
}
