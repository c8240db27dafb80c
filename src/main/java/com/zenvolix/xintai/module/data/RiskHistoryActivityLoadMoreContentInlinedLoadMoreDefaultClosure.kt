/*
 * Fetches one more page of HistoryRisk entries and appends it to the list adapter, running as a
 * suspend lambda inside a coroutine scope. It writes the paging keys into the params map before
 * the request, so that map keeps them for later calls too. The size of the returned page decides
 * whether the refresh layout keeps load-more enabled or marks that there is no more data.
 */
package com.zenvolix.xintai.module.data

import com.zenvolix.xintai.entity.HistoryRisk
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.jstudio.jkit.adapter.ListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

// Loads the next page of risk history and appends it to the adapter
class RiskHistoryActivityLoadMoreContentInlinedLoadMoreDefaultClosure(
    private val params: HashMap<String, Any>,
    private val pageSize: Int,
    private val fieldIndex: Long,
    private val method: String,
    private val refreshLayout: RefreshLayout,
    private val adapter: ListAdapter<HistoryRisk>
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        params["pageSize"] = pageSize
        params["fieldIndex"] = fieldIndex
        val list = getRequest(method, params, true, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyArrayParser<HistoryRisk>(typeOf<HistoryRisk>().javaType))
            .await()
        if (list.isNotEmpty()) {
            // A full page, such as 20 items with pageSize 20, means more may exist, while a
            // shorter page marks the end.
            if (list.size == pageSize) {
                refreshLayout.setEnableLoadMore(true)
            } else {
                refreshLayout.setNoMoreData(true)
            }
            adapter.addData(list)
        } else {
            refreshLayout.setNoMoreData(true)
        }
    }
}
