/*
 * Reloads the first page of PPGList items for the activity's time range and replaces the adapter's
 * data. invoke builds a fresh parameter map from uid, the range bounds and a page size of 30,
 * sends the GET, and passes the parsed list to activity.adapter.setData.
 */
package com.zenvolix.xintai.module.data.heart

import com.zenvolix.xintai.entity.PPGList
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal class HeartPpgDataXtActivityRefreshContentClosure(
    private val uid: String,
    private val activity: HeartPpgDataXtActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val refreshList =
            getRequest(
                "/heart/ppg/result/list",
                hashMapOf<String, Any>(
                    "uid" to uid,
                    "maxTime" to activity.getTimeRangePair().second,
                    "minTime" to activity.getTimeRangePair().first,
                    "pageSize" to 30
                ),
                HttpKit.encryptFlag,
                true,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType))
                .await()
        // The list is passed on as is, even when it is null or empty.
        activity.adapter.setData(refreshList)
    }
}
