/*
 * Loads the first page of HistoryRisk entries, replaces the adapter's data with it, and switches
 * the load service between its empty callback and its success view. hasLoadSuccess is set to true
 * only after the request returns, so a thrown failure leaves it unchanged. The paging state on the
 * refresh layout is reset from the page size on every run.
 */
package com.zenvolix.xintai.module.data

import com.zenvolix.xintai.entity.HistoryRisk
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Reloads the first page of risk history and replaces the adapter content
class RiskHistoryActivityRefreshContentInlinedRefreshDefaultClosure(
    private val params: HashMap<String, Any>,
    private val pageSize: Int,
    private val method: String,
    private val useCache: Boolean,
    private val hasLoadSuccess: AtomicReference<Boolean?>,
    private val adapter: ListAdapter<HistoryRisk>,
    private val loadService: LoadService<Any>,
    private val refreshLayout: RefreshLayout
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        params["pageSize"] = pageSize
        val list = getRequest(method, params, true, useCache, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyArrayParser<HistoryRisk>(typeOf<HistoryRisk>().javaType))
            .await()
        hasLoadSuccess.set(true)
        adapter.setData(list)
        if (list.isEmpty()) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }
        // These two flags are always opposite: with pageSize 20, a page of 20 items enables
        // load-more, while 7 items disable it and mark that there is no more data.
        refreshLayout.setEnableLoadMore(list.size == pageSize)
        refreshLayout.setNoMoreData(list.size != pageSize)
    }
}
