/*
 * Helpers for paged list loading in fragments and activities, plus retry wiring for list error and
 * empty layouts. refresh creates one AtomicReference flag, starting at false, and hands that same
 * instance to the task object and to the object passed last, so both hold one shared mutable slot;
 * the task object goes to runTask first. loadMore writes the page size and field index into the
 * caller's params map, fetches one page, appends it to the adapter and decides whether more pages
 * remain. T is reified so that its runtime Java type can reach the parser.
 */
package com.zenvolix.xintai.tools

import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

inline fun <reified T : Any> CommonFragment.refresh(
    method: String,
    params: HashMap<String, Any>,
    adapter: ListAdapter<T>,
    refreshLayout: RefreshLayout,
    loadService: LoadService<Any>,
    useCache: Boolean = true,
    pageSize: Int = 30,
    noinline onComplete: (() -> Unit)? = null
): Job {
    val endLoadmore = AtomicReference<Boolean?>(false)
    // typeOf<T>().javaType works only because T is reified, and it keeps any generic arguments of
    // T in the Java Type handed to the task.
    val task = PagingRefreshClosure(
        params,
        pageSize,
        method,
        useCache,
        endLoadmore,
        adapter,
        loadService,
        refreshLayout,
        typeOf<T>().javaType
    )
    val onError = PagingRefreshClosure2(loadService)
    val onDone = PagingRefreshClosure3(adapter, loadService)
    val onFinal = PagingRefreshClosure4(refreshLayout, endLoadmore, onComplete)
    return runTask(task, onError, onDone, onFinal)
}

inline fun <reified T : Any> CommonFragment.loadMore(
    method: String,
    params: HashMap<String, Any>,
    adapter: ListAdapter<T>,
    refreshLayout: RefreshLayout,
    fieldIndex: Long,
    pageSize: Int = 30,
    noinline onComplete: (() -> Unit)? = null,
): Job {
    return runTask({
        // These keys stay in the caller's map after the call, so a later request that uses the
        // same map sends them too.
        params["pageSize"] = pageSize
        params["fieldIndex"] = fieldIndex
        // With this rxhttp cache mode the network is tried first, and the cached response is read
        // only when that request fails.
        val request =
            getRequest(method, params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        val type = typeOf<T>().javaType
        val list = request.toParser<List<T>>(ResultBodyArrayParser<T>(type)).await()
        // Example with pageSize 30: a null or empty result marks no more data. 12 items also mark
        // no more data, but the 12 are still appended. Exactly 30 items keep load more enabled for
        // the next page.
        if (list.isNullOrEmpty()) {
            refreshLayout.setNoMoreData(true)
        } else {
            if (list.size != pageSize) {
                refreshLayout.setNoMoreData(true)
            } else {
                refreshLayout.setEnableLoadMore(true)
            }
            adapter.addData(list)
        }
    }, null, null, {
        // The footer's loading state is cleared before the caller's onComplete runs.
        refreshLayout.finishLoadMore()
        onComplete?.invoke()
    })
}

/**
 * Same flow as the fragment refresh, for an activity receiver, with its own closure objects.
 */
inline fun <reified T : Any> CommonActivity.refresh(
    method: String,
    params: HashMap<String, Any>,
    adapter: ListAdapter<T>,
    refreshLayout: RefreshLayout,
    loadService: LoadService<Any>,
    useCache: Boolean = true,
    pageSize: Int = 30,
    noinline onComplete: (() -> Unit)? = null
): Job {
    val endLoadmore = AtomicReference<Boolean?>(false)
    val task = PagingRefreshClosure5(
        params,
        pageSize,
        method,
        useCache,
        endLoadmore,
        adapter,
        loadService,
        refreshLayout,
        typeOf<T>().javaType
    )
    val onError = PagingRefreshClosure6(loadService)
    val onDone = PagingRefreshClosure7(adapter, loadService)
    val onFinal =
        PagingRefreshClosure8(refreshLayout, endLoadmore, onComplete)
    return runTask(task, onError, onDone, onFinal)
}

/**
 * Same as the fragment loadMore, for an activity receiver. Its page-end rules must stay in step
 * with that copy.
 */
inline fun <reified T : Any> CommonActivity.loadMore(
    method: String,
    params: HashMap<String, Any>,
    adapter: ListAdapter<T>,
    refreshLayout: RefreshLayout,
    fieldIndex: Long,
    pageSize: Int = 30,
    noinline onComplete: (() -> Unit)? = null,
): Job {
    return runTask({
        params["pageSize"] = pageSize
        params["fieldIndex"] = fieldIndex
        val request =
            getRequest(method, params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        val type = typeOf<T>().javaType
        val list = request.toParser<List<T>>(ResultBodyArrayParser<T>(type)).await()
        if (list.isNullOrEmpty()) {
            refreshLayout.setNoMoreData(true)
        } else {
            if (list.size != pageSize) {
                refreshLayout.setNoMoreData(true)
            } else {
                refreshLayout.setEnableLoadMore(true)
            }
            adapter.addData(list)
        }
    }, null, null, {
        refreshLayout.finishLoadMore()
        onComplete?.invoke()
    })
}

/**
 * 加载状态
 */
fun LoadService<Any>.setListRetry(block: () -> Unit) {
    // Both the error and the empty layouts must contain a view with id action. Otherwise
    // findViewById returns null and the setOnClickListener call fails.
    setCallBack(ListErrorCallback::class.java) { _, view ->
        view.findViewById<View>(R.id.action).setOnClickListener(PagingSetListRetryInvokeInlinedOnClickClosure1x1(block))
    }
    setCallBack(ListEmptyCallback::class.java) { _, view ->
        view.findViewById<View>(R.id.action).setOnClickListener(PagingSetListRetryInvokeInlinedOnClickClosure2x1(block))
    }
}
