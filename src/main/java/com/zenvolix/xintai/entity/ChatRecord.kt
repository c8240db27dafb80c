/*
 * Holds one chat message of a group; Gson skips the Transient fields originText and localAmrPath,
 * so JSON never fills them.
 */
package com.zenvolix.xintai.entity

data class ChatRecord(
    val avatar: String? = null,
    val content: String,
    val createTime: String,
    val createUserUid: String? = null,
    val groupId: String,
    val uid: String? = null,
    val path: String? = null,
    val length: Int = 0,
    val userName: String? = null,
    val msgType: Int,
    val state: Int,
    @Transient
    val originText: String? = null,
    @Transient
    val localAmrPath: String? = null,
) {
    /**
     * Returns an empty string when path is null or empty, otherwise path appended after a slash to
     * a fixed base URL.
     */
    fun getAmrOssUrl() = if (path.isNullOrEmpty()) "" else "https://media-bucket.oss.example/$path"

}
