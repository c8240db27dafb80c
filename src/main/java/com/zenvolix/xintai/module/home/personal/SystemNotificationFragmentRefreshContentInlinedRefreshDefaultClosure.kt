/*
 * Loads the first page of system messages as a suspend block that runs with a CoroutineScope. It
 * writes the page size into the shared param map and requests the list with encryption, reading
 * from cache only if the network fails. After the await returns, it marks loadSuccess, replaces
 * the adapter data and shows either the empty or the content state.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.entity.SystemMessage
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

/**
 * 系统消息刷新
 */
class SystemNotificationFragmentRefreshContentInlinedRefreshDefaultClosure(
    private val param: HashMap<String, Any>,
    private val pageSize: Int,
    private val method: String,
    private val cacheFirst: Boolean,
    private val loadSuccess: AtomicReference<Boolean?>,
    private val adapter: ListAdapter<SystemMessage>,
    private val loadService: LoadService<Any>,
    private val refresh: RefreshLayout
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // The caller's map is changed in place, so pageSize stays in it for later requests.
        param["pageSize"] = pageSize
        val list = method.getRequest(
            param,
            enableEncrypt = true,
            enableCache = cacheFirst,
            cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<SystemMessage>(typeOf<SystemMessage>().javaType)).await()
        // This runs only after the await returns; if the request throws, loadSuccess and the views
        // below stay unchanged.
        loadSuccess.set(true)
        adapter.setData(list)
        if (list.isEmpty()) loadService.showCallback(ListEmptyCallback::class.java) else loadService.showSuccess()
        // Load-more is enabled only for a full page: with pageSize 20, 20 items enable it, while
        // 13 or 0 items disable it.
        refresh.setEnableLoadMore(list.size == pageSize)
    }
}
