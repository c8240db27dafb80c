/*
 * Loads one page of chat sessions for AiChatFragment and merges it into the fragment's chatRecords
 * list. It sends the user's uid, the page number and a fixed page size of 50, reading from the
 * network and falling back to the cache if the request fails. It then ends the refresh or
 * load-more state and notifies the adapter. A page number of 1 or lower replaces the list, and
 * higher pages append to it.
 */
package com.zenvolix.xintai.module.aiChat

import com.zenvolix.xintai.entity.AIChatRecordSum
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.getRequest
import com.drake.brv.utils.bindingAdapter
import rxhttp.wrapper.param.wrapResultBodyDataParser
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.parse.Parser
import kotlin.reflect.jvm.javaType
import rxhttp.wrapper.cahce.CacheMode

internal suspend fun AiChatFragment.loadChatSessions(pageNum: Int) {
    val query = hashMapOf<String, Any?>().apply {
        put("uid", UserRepository.getUser()?.uid)
        put("pageNum", pageNum)
        put("pageSize", 50)
    }
    val request = getRequest("/agent/app/chat/sessions", query, false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
    val parser: Parser<AIChatRecordSum> =
        wrapResultBodyDataParser(typeOf<AIChatRecordSum>().javaType)
    val chatRecordSum = request.toAwait(parser).await()

    // A null records field is handled the same as an empty page.
    val records = chatRecordSum.records ?: emptyList()

    // A full page means more sessions may follow
    val hasMore = records.size >= 50
    // Page 1 or lower ends pull-to-refresh, and later pages end load-more. A short page, for
    // example 12 records, also marks that there is no more data.
    if (pageNum <= 1) {
        if (hasMore) requireBinding.refreshLayout.finishRefresh() else requireBinding.refreshLayout.finishRefreshWithNoMoreData()
    } else {
        if (hasMore) requireBinding.refreshLayout.finishLoadMore() else requireBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    if (pageNum <= 1) {
        chatRecords.clear()
        if (records.isNotEmpty()) {
            chatRecords.addAll(records)
        }
        requireBinding.rvChat.bindingAdapter.notifyDataSetChanged()
    } else {
        // The insert range starts at the old size. For example, 50 rows plus 20 new ones gives
        // notifyItemRangeInserted(50, 20), and an empty page gives a range of 0.
        val originalSize = chatRecords.size
        if (records.isNotEmpty()) {
            chatRecords.addAll(records)
        }
        requireBinding.rvChat.bindingAdapter.notifyItemRangeInserted(originalSize, records.size)
    }
}
