/*
 * Callback run after a contact is removed: drops that contact from the fragment's adapter.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.entity.WSeriesContact
import com.zenvolix.xintai.loadsir.ListEmptyCallback

class WSeriesContactFragmentShowActionMenuClosure1x1(private val fragment: WSeriesContactFragment,private val contact: WSeriesContact) :(() ->Unit) {

    override fun invoke() {
        fragment.adapter.removeData(contact)
        // Once the list is empty, the page switches to the empty-list view instead of showing a
        // blank list.
        if (fragment.adapter.itemCount <= 0){
            fragment.loadService.showCallback(ListEmptyCallback::class.java)
        }
    }
}
