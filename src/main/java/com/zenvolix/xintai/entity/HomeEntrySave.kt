/*
 * Pairs an entry id with the sort position to store for it.
 */
package com.zenvolix.xintai.entity

data class HomeEntrySave(
    val entryId: Long,
    val sortOrder: Int,
)
