/*
 * Groups a place's distance, name and type, and any of them may be null.
 */
package com.zenvolix.xintai.entity

data class Place(
    val distance: Distance?,
    val name: String?,
    val type: String?
)
