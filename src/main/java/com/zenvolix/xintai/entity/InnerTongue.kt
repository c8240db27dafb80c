package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.JsonUtils

data class InnerTongue(
    val createTime: String?,
    val report: String?,
    var imgUrl: String?,
    val imgUrl2: String,
) {
    // Parses the JSON report; returns null when it is missing or malformed
    fun getTongueReport(): TongueReport? {
        // Catching Throwable means a null report, which throws at the !!, also yields null rather
        // than an exception.
        return try {
            JsonUtils.getGson().fromJson(report!!, TongueReport::class.java)
        } catch (e: Throwable) {
            null
        }
    }
}
