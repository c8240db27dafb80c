/*
 * Fetches the next page of ECG records and appends it to the adapter. The request sends pageSize
 * and fieldIndex as the paging cursor. A page that comes back full leaves load-more enabled, while
 * a short or empty page tells the refresh layout there is no more data.
 */
package com.zenvolix.xintai.module.data.heart

import com.zenvolix.xintai.entity.HeartEcgRecordWrapper
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.jstudio.jkit.adapter.ListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class HeartEcgDataRecordListActivityLoadMoreInlinedLoadMoreDefaultClosure(
    private val params: HashMap<String, Any?>, private val pageSize: Int, private val fieldIndex: Long,
    private val method: String, private val refreshLayout: RefreshLayout, private val adapter: ListAdapter<HeartEcgRecordWrapper.HeartEcgRecord>
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // These keys are written into the caller's own map, so they stay set for any later request
        // that uses the same map.
        params["pageSize"] = pageSize
        params["fieldIndex"] = fieldIndex
        val get = getRequest(
            method, params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(
            ResultBodyArrayParser<HeartEcgRecordWrapper.HeartEcgRecord>(
                typeOf<HeartEcgRecordWrapper.HeartEcgRecord>().javaType
            )
        )
        val records = get.await()
        if (!records.isNullOrEmpty()) {
            // With a pageSize of 20, a page of 20 records may have more after it, while a page of
            // 7 is taken as the last one.
            if (records.size == pageSize) {
                refreshLayout.setEnableLoadMore(true)
            } else {
                refreshLayout.setNoMoreData(true)
            }
            adapter.addData(records)
        } else {
            // An empty or null page adds nothing to the adapter and only ends paging.
            refreshLayout.setNoMoreData(true)
        }
    }
}
