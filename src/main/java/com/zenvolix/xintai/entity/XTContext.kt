/*
 * One coded address part with name and type, all nullable.
 */
package com.zenvolix.xintai.entity

data class XTContext(
    val code: String?,
    val name: String?,
    val type: String?
)
