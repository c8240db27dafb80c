/*
 * Loads the first page of ECG records and replaces whatever the adapter held. Unlike load-more,
 * this request sends no fieldIndex and always passes true for the encrypt flag. It also switches
 * the load service between the empty view and the content view, and resets the paging state.
 */
package com.zenvolix.xintai.module.data.heart

import com.zenvolix.xintai.entity.HeartEcgRecordWrapper
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class HeartEcgDataRecordListActivityRefreshInlinedRefreshDefaultClosure(
    private val params: HashMap<String, Any?>,
    private val pageSize: Int,
    private val method: String,
    private val useCache: Boolean,
    private val hasLoadSuccess: AtomicReference<Boolean?>,
    private val adapter: ListAdapter<HeartEcgRecordWrapper.HeartEcgRecord>,
    private val loadService: LoadService<Any?>,
    private val refreshLayout: RefreshLayout
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        params["pageSize"] = pageSize
        val get = getRequest(
            method, params, true, useCache, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(
            ResultBodyArrayParser<HeartEcgRecordWrapper.HeartEcgRecord>(
                typeOf<HeartEcgRecordWrapper.HeartEcgRecord>().javaType
            )
        )
        val records = get.await()
        // This is set only after await returns, so a failed request leaves the flag unchanged. An
        // empty result still counts as a successful load.
        hasLoadSuccess.set(true)
        adapter.setData(records)
        if (records.isNullOrEmpty()) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }
        // With a pageSize of 20, a full page of 20 enables load-more and clears no-more-data. A
        // page of 5 disables load-more and marks that there is no more data.
        refreshLayout.setEnableLoadMore(records.size == pageSize)
        refreshLayout.setNoMoreData(records.size != pageSize)
    }
}
