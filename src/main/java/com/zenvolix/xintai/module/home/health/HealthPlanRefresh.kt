/*
 * Fetches one page of health plans from the given endpoint and pushes the result into the adapter,
 * the load-state view and the refresh layout, while the shared flag records that a load has
 * succeeded.
 */
package com.zenvolix.xintai.module.home.health

import com.zenvolix.xintai.entity.HealthPlan
import com.zenvolix.xintai.loadsir.ListEmptyCallback
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalStdlibApi::class)
suspend fun refreshHealthPlans(
    params: HashMap<String, Any?>,
    pageSize: Int,
    method: String,
    useCache: Boolean,
    hasLoadSuccess: Ref.BooleanRef,
    adapter: ListAdapter<HealthPlan>,
    loadService: LoadService<*>,
    refreshLayout: RefreshLayout,
) {
    params["pageSize"] = pageSize
    val plans = method.getRequest(params, true, useCache, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
        .toParser(ResultBodyArrayParser<HealthPlan>(typeOf<HealthPlan>().javaType))
        .await()
    // This is set only after await returns, so a request that fails leaves the flag unchanged.
    hasLoadSuccess.element = true
    adapter.setData(plans)
    if (plans.isEmpty()) {
        loadService.showCallback(ListEmptyCallback::class.java)
    } else {
        loadService.showSuccess()
    }
    // A full page suggests more plans exist: with pageSize 20, twenty plans enable load-more,
    // while twelve disable it and mark no more data.
    refreshLayout.setEnableLoadMore(plans.size == pageSize)
    refreshLayout.setNoMoreData(plans.size != pageSize)
}
