/*
 * Holds an agreement's content, link, language, type and version; every text field may be null.
 */
package com.zenvolix.xintai.entity

data class Agreement(
    val channelName: String?,
    val content: String?,
    val createTime: String?,
    val language: String?,
    val link: String?,
    val name: String?,
    val remarks: String?,
    val type: Int,
    val version: Int
)
