/*
 * Fetches the next page of PPGList items and appends it to the adapter. invoke writes pageSize and
 * fieldIndex into params, sends a GET to method, parses the body as a PPGList array, and sets the
 * refresh layout's load-more state from how many items came back.
 */
package com.zenvolix.xintai.module.data.heart

import com.zenvolix.xintai.entity.PPGList
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.jstudio.jkit.adapter.ListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
class HeartPpgDataXtActivityLoadMoreContentInlinedLoadMoreDefaultClosure(
    private val params: HashMap<String, Any>,
    private val pageSize: Int,
    private val fieldIndex: Long,
    private val method: String,
    private val refreshLayout: RefreshLayout,
    private val adapter: ListAdapter<PPGList>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // These writes go into the map that was passed in, so its holder sees the updated pageSize
        // and fieldIndex.
        params["pageSize"] = pageSize
        params["fieldIndex"] = fieldIndex

        val refreshList = getRequest(
            method,
            params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType))
            .await()
        // A null or empty result ends paging without touching the adapter.
        if (refreshList.isNullOrEmpty()) {
            refreshLayout.setNoMoreData(true)
        } else {
            // a full page means more data may follow
            if (refreshList.size == pageSize) {
                refreshLayout.setEnableLoadMore(true)
            } else {
                // With pageSize 30, a page of 12 items is short, so no further loads follow.
                refreshLayout.setNoMoreData(true)
            }
            adapter.addData(refreshList)
        }
    }
}
