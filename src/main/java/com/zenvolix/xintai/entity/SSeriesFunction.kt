/*
 * Function entry with an Int name; only toggleState and extraInfo are reassignable.
 */
package com.zenvolix.xintai.entity

data class SSeriesFunction(
    val name: Int,
    val hasToggle: Boolean,
    var toggleState: Boolean,
    val hasSubMenu: Boolean,
    var extraInfo: String,
)
