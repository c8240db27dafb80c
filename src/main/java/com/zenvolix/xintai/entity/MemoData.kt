package com.zenvolix.xintai.entity

/**
 * An F-series watch memo; field names are the JSON keys. cron is the reminder time as a Quartz
 * cron text (second minute hour day month week [year]); state 1 means the reminder is on.
 */
data class MemoData(
    val duid: String,
    val content: String? = null,
    val cron: String = "",
    val state: Int = 0
)
