/*
 * Runs as a suspend function over a coroutine scope to load the first page of replies. It puts
 * pageSize into the shared params map and requests method, falling back to cache when the network
 * fails. The parsed ReplyMessage list then replaces the adapter data and decides the load view.
 * The refresh layout allows load-more only when a full page came back.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.entity.ReplyMessage
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// Loads the first page of replies and updates the list, the load state and the load-more switch.
class CommentNotificationFragmentRefreshContentInlinedRefreshDefaultClosure(
    private val params: HashMap<String, Any?>,
    private val pageSize: Int,
    private val method: String,
    private val useCache: Boolean,
    private val hasLoadSuccess: AtomicReference<Boolean?>,
    private val adapter: ListAdapter<ReplyMessage>,
    private val loadService: LoadService<Any>,
    private val refreshLayout: RefreshLayout
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // This writes into the caller's map, so pageSize stays in params for any later request
        // built from that map.
        params["pageSize"] = pageSize
        val list: List<ReplyMessage> = method.getRequest(
            params,
            true,
            useCache,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
        )
            .toParser(ResultBodyArrayParser<ReplyMessage>(typeOf<ReplyMessage>().javaType))
            .await()
        // Set only after await returns; if the request throws, the flag and every step below are
        // left untouched.
        hasLoadSuccess.set(true)

        adapter.setData(list)
        if (list.isEmpty()) {
            loadService.showCallback(ListEmptyCallback::class.java)
        } else {
            loadService.showSuccess()
        }

        // A full page hints that more may follow: with pageSize 20, a list of 20 enables load-more
        // and a list of 19 turns it off.
        refreshLayout.setEnableLoadMore(list.size == pageSize)
    }
}
