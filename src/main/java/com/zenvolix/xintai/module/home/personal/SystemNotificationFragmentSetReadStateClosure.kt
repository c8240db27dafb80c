/*
 * Marks one system message as read by sending its duid to the read endpoint. After the request
 * returns, it sets readState to 1 and redraws that row in the fragment's adapter.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.entity.SystemMessage
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

internal class SystemNotificationFragmentSetReadStateClosure(
    private val msg: SystemMessage,
    private val fragment: SystemNotificationFragment,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        "/sys/message/app/user/read/message".getRequest(
            params = hashMapOf("duid" to msg.duid),
            enableEncrypt = HttpKit.encryptFlag,
            enableCache = false,
            cacheMode = CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        // This is skipped if the request throws. position must still point at msg in the adapter,
        // or a different row is redrawn.
        msg.readState = 1
        fragment.adapter.notifyItemChanged(position)
    }
}
