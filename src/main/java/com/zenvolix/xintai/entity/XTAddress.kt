/*
 * A named address entry with its nullable list of coded parts.
 */
package com.zenvolix.xintai.entity

data class XTAddress(
    val context: List<XTContext>?,
    val name: String?
)
