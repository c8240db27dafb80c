package com.zenvolix.xintai.entity

/**
 * A reply to the user's article comment (/find/comment/reply/...); field names are the JSON keys.
 * readState 0 is unread; pid is the paging cursor (fieldIndex). unReadNum is filled in by the app from the unread-count request.
 */
data class ReplyMessage(
    val pid: Long = 0L,
    val duid: String,
    val findArticleDuid: String? = null,
    val replyUserName: String? = null,
    val avatar: String? = null,
    val articleCovers: String? = null,
    val content: String? = null,
    val createTime: String? = null,
    val createTimeStamp: Long = 0L,
    var readState: Int = 0,
    var unReadNum: Int = 0
)
