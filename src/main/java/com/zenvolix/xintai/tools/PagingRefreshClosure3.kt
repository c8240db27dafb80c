/*
 * Before loading, shows the list loading view only when the adapter holds no items, so a refresh
 * over existing rows leaves them visible.
 */
package com.zenvolix.xintai.tools

import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService

class PagingRefreshClosure3(private val adapter: ListAdapter<*>, private val loadService: LoadService<Any>) : () -> Unit {
    override fun invoke() {
        if (adapter.collection.isNullOrEmpty()) {
            loadService.showCallback(ListLoadingCallback::class.java)
        }
    }
}
