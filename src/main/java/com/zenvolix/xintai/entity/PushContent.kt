/*
 * Holds one push message as a type code plus two long, two int and two nullable string parameters.
 */
package com.zenvolix.xintai.entity

data class PushContent(
    val pushType: Int,
    val longParam1: Long,
    val longParam2: Long,
    val intParam1: Int,
    val intParam2: Int,
    val stringParam1: String?,
    val stringParam2: String?
)
