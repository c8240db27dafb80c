/*
 * Suspend function object that fetches the stored user's latest item from the server and then
 * opens a report page for it; the scope argument is not used.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.entity.RriItem
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * 拉取最后一次的测量结果并展示报告
 */
internal class DeviceRriActivityBindEventClosure5x1(private val activity: DeviceRriActivity) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The opt-in is needed because javaType on typeOf is experimental.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // The request falls back to cache only when the network call fails; await throws on
        // failure, so no page opens.
        val lastNetRrireport = getRequest(
            "/ppg/getLastHrv",
            hashMapOf("uid" to UserConfigMMKV.user?.uid),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<RriItem>(typeOf<RriItem>().javaType)).await()
        // The report page is chosen by the pid of the fetched item.
        ShowWebActivity.showRriReport(
            context = activity,
            pid = lastNetRrireport.pid
        )
    }
}
