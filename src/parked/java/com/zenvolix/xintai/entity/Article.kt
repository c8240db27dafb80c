package com.zenvolix.xintai.entity

/**
 * A plain class, not a data class, so equals, hashCode and copy are not generated; only pid,
 * contentType and type are non-null.
 */
class Article(
    val pid: Long,
    val articleDuid: String?,
    val content: String?,
    val contentType: Int,
    val covers: String?,
    val createTime: String?,
    val duid: String?,
    val link: String?,
    val pastTime: String?,
    val source: String?,
    val title: String?,
    val type: Int
)
