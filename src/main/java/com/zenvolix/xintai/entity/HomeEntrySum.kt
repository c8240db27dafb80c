/*
 * Describes a home entry group with its entries; toHead keeps only the id, name and order.
 */
package com.zenvolix.xintai.entity

data class HomeEntrySum(
    val id: Long = 0,
    val name: String? = null,
    val sortOrder: Int,
    val bottomTab: Boolean,
    val entries: List<HomeEntry>? = null
) {
    fun toHead() = HomeEntryHead(id, name, sortOrder)
}
