/*
 * Loads one page of T as a suspend function: it sends the request with a cache fallback when the
 * network fails, parses the body into a list of T, and only after await returns sets the shared
 * success flag, replaces the adapter data and shows the empty or success view. A thrown failure
 * skips all of that.
 */
package com.zenvolix.xintai.tools

import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// type is the Java type of the list element T, resolved by the caller
class PagingRefreshClosure<T : Any>(
    private val params: HashMap<String, Any>,
    private val pageSize: Int,
    private val method: String,
    private val useCache: Boolean,
    private val hasLoadSuccess: AtomicReference<Boolean?>,
    private val adapter: ListAdapter<T>,
    private val loadService: LoadService<Any>,
    private val refreshLayout: RefreshLayout,
    private val type: Type,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Writes into the caller's map, so the key stays set for any later request sharing that
        // map.
        params["pageSize"] = pageSize
        val await = getRequest(method, params, true, useCache, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyArrayParser<T>(type))
            .await()
        hasLoadSuccess.set(true)
        adapter.setData(await)
        if (await.isNullOrEmpty()) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }
        // With pageSize 20, a 20-item page keeps load-more on, while 13 items turns it off.
        refreshLayout.setEnableLoadMore(await.size == pageSize)
    }
}
