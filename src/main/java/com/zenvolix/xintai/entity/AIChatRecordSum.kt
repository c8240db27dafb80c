/*
 * Wraps a paged list of chat records; records may be null.
 */
package com.zenvolix.xintai.entity

data class AIChatRecordSum(
    val records: MutableList<AIChatRecord> ?= null,
    val total: Int,
    val current: Int,
    val pages: Int
)
