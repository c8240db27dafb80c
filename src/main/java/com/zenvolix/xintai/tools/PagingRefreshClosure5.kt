/*
 * Loads one page of T like the first page loader, parsing the response into a list of T with a
 * cache fallback when the network fails. After await returns, it sets the shared success flag,
 * replaces the adapter data, shows the empty or success view, and also marks the footer as having
 * no more data. A thrown failure changes none of this state.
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
class PagingRefreshClosure5<T : Any>(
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
        // Mutates the caller's map, so pageSize stays in it for later requests that reuse the map.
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
        refreshLayout.setEnableLoadMore(await.size == pageSize)
        // With pageSize 20, a 7-item page disables load-more and marks no more data, while exactly
        // 20 items clears that mark so both calls stay in step.
        refreshLayout.setNoMoreData(await.size != pageSize)
    }
}
