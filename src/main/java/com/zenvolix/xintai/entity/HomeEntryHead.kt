/*
 * Holds a home entry group's id, optional name and sort position.
 */
package com.zenvolix.xintai.entity

data class HomeEntryHead(
    val id: Long,
    val name: String? = null,
    val sortOrder: Int
)
