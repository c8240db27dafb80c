/*
 * Row data with icon, title and arrow; only subtitle can be reassigned.
 */
package com.zenvolix.xintai.entity

data class RvItem(
    val iconRes :Int = 0,
    val title :String? = null,
    var subtitle :String? = null,
    val arrow :Int = 0,
)
