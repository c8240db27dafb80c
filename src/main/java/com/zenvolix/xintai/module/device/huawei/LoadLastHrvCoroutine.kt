/*
 * Fetches the user's latest HRV record and opens a web page for that record's pid from the given
 * activity.
 */
package com.zenvolix.xintai.module.device.huawei

import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.entity.RriItem
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.webx.WebViewActivity
import rxhttp.wrapper.param.wrapResultBodyDataParser
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class LoadLastHrvCoroutine(private val activity: DeviceRriActivity) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke() {
        // The uid entry is null when no user is stored; the cache mode falls back to a cached
        // response if the network request fails.
        val item = getRequest(
            "/ppg/getLastHrv",
            hashMapOf("uid" to UserRepository.getUser()?.uid),
            false,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toAwait(
            wrapResultBodyDataParser<RriItem>(typeOf<RriItem>().javaType)
        ).await()
        // Reached only after await returns a parsed RriItem, so the page opens only for a loaded
        // record.
        WebViewActivity.startForPid(activity, item.pid)
    }
}
