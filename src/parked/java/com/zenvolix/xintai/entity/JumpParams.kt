package com.zenvolix.xintai.entity

/**
 * Plain class, not data: no generated equals, hashCode or copy.
 */
class JumpParams(
    val questionnaire: Long,
    val appModule: String?,
    val url: String?,
    val title: String?,
    val longParam1: Long,
    val longParam2: Long,
    val stringParam1: String,
    val stringParam2: String

)
