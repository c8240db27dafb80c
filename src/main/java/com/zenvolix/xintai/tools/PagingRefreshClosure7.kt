/*
 * Shows the list loading view before a load only if the adapter's collection is null or empty, and
 * otherwise keeps the current rows.
 */
package com.zenvolix.xintai.tools

import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService

class PagingRefreshClosure7(private val adapter: ListAdapter<*>, private val loadService: LoadService<Any>) : () -> Unit {
    override fun invoke() {
        if (adapter.collection.isNullOrEmpty()) {
            loadService.showCallback(ListLoadingCallback::class.java)
        }
    }
}
