/*
 * Coroutine block that loads a page of devices into the list. It sets pageSize in params and
 * fetches method from the network, falling back to the cache when the network fails. It parses the
 * result as a device array, then fills the adapter and updates the load view and the paging state.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class MyDeviceActivityFetchDeviceListInlinedRefreshDefaultClosure(
    private val params: HashMap<String, Any?>,
    private val pageSize: Int,
    private val method: String,
    private val useCache: Boolean,
    private val hasLoadSuccess: AtomicReference<Boolean?>,
    private val adapter: ListAdapter<PlatformSupportDevice>,
    private val loadService: LoadService<Any>,
    private val refreshLayout: RefreshLayout,
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // This writes into the caller's own map, so pageSize stays set for any later request that
        // reuses it.
        params["pageSize"] = pageSize
        val list = getRequest(method, params, true, useCache, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyArrayParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType))
            .await()

        // Set only after await returns, so a request that throws leaves the flag as it was.
        hasLoadSuccess.set(true)
        adapter.setData(list)
        if (list.isNullOrEmpty()) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }
        // a full page means more data may follow
        refreshLayout.setEnableLoadMore(list.size == pageSize)
        // Always the inverse of the load-more flag: with pageSize 20, 20 items leave it false,
        // while 7 items set it true to mark the end of the list.
        refreshLayout.setNoMoreData(list.size != pageSize)
    }
}
