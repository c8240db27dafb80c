/*
 * Marks one reply as read. It sends duid and uid to the read-reply endpoint and waits for the
 * parsed result. It then sets readState to 1 on the adapter item at position and redraws only that
 * row.
 */
package com.zenvolix.xintai.module.home.personal

import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getRequest
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

// Marks a reply as read on the server, then refreshes the item in the list.
internal class CommentNotificationFragmentSetReadReplyClosure(
    private val duid: String,
    private val uid: String,
    private val fragment: CommentNotificationFragment,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val params = HashMap<String, Any?>().apply {
            this["duid"] = duid
            this["uid"] = uid
        }
        "/find/comment/read/reply".getRequest(params, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyParser<Any>(typeOf<Any>().javaType))
            .await()

        // This only runs once await returns without throwing, so a failed request leaves the row
        // unread; position must still point at the same item.
        fragment.adapter.getItem(position).readState = 1
        fragment.adapter.notifyItemChanged(position)
    }
}
